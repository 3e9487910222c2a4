/*
 * Hosts the allergen screen, inflating AllergensBinding and filling it through alergens.
 */
package ui.restaurant

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.AllergensBinding

class AllergensActivity : BaseActivity(ui(AllergensBinding::inflate, AllergensBinding::alergens))
