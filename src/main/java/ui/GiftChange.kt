/*
 * Activity configured through ui from its binding's inflate function and changeGifts property.
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.GiftsChangeBinding

class GiftChange: BaseActivity(ui(GiftsChangeBinding::inflate, GiftsChangeBinding::changeGifts))
