package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.RestaurantsWarningBinding

internal object WarningItemInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, RestaurantsWarningBinding> {
    /**
     * p3 is attachToParent for view binding; it has no effect when p2 is null.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ) = RestaurantsWarningBinding.inflate(p1, p2, p3)
}
