/*
 * Function-object wrapper around RestaurantRestaurantSearchSentTipBinding.inflate, the binding
 * SendTipClick uses for tracking and starting the tip activity.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.RestaurantRestaurantSearchSentTipBinding

internal object SendTipInflater : (LayoutInflater, ViewGroup?, Boolean) -> RestaurantRestaurantSearchSentTipBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = RestaurantRestaurantSearchSentTipBinding.inflate(inflater, parent, attachToParent)
}
