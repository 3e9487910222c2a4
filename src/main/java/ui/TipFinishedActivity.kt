/*
 * Activity with no code of its own, handing BaseActivity the layout inflater and the tipFinished
 * view through ui.
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.SearchResultSentTipDoneBinding

class TipFinishedActivity :
    BaseActivity(ui(SearchResultSentTipDoneBinding::inflate, SearchResultSentTipDoneBinding::tipFinished))
