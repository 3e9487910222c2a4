/*
 * Activity whose only setup is handing the tip binding's inflater and preciseLocationForTip member
 * to BaseActivity.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.RestaurantTipPreciseLocationBinding

class PreciseLocationForTipActivity : BaseActivity(ui(RestaurantTipPreciseLocationBinding::inflate, RestaurantTipPreciseLocationBinding::preciseLocationForTip))
