/*
 * Activity hosting the upselling detail view, built from CartCartUpsellingMoreDetailBinding's
 * inflate and its upsellingDetail view.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.CartCartUpsellingMoreDetailBinding

class UpsellingDetail : BaseActivity(ui(CartCartUpsellingMoreDetailBinding::inflate, CartCartUpsellingMoreDetailBinding::upsellingDetail))
