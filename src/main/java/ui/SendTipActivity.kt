/*
 * Declares an activity that BaseActivity builds from the SearchResultsSentTipBinding inflate and
 * sendTip references.
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.SearchResultsSentTipBinding

class SendTipActivity : BaseActivity(ui(SearchResultsSentTipBinding::inflate, SearchResultsSentTipBinding::sendTip))
