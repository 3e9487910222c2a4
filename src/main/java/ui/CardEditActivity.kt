/*
 * Activity whose view comes from CardEditBinding, passed with cardEditView to BaseActivity.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.CardEditBinding

class CardEditActivity : BaseActivity(ui(CardEditBinding::inflate, CardEditBinding::cardEditView))
