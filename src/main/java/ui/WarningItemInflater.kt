package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.RestaurantsWarningBinding

internal object WarningItemInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, RestaurantsWarningBinding> {
    /**
     * attachToParent is passed on to view binding; it has no effect when parent is null.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) = RestaurantsWarningBinding.inflate(inflater, parent, attachToParent)
}
