/*
 * Reacts to the later time option being checked. It hands a CheckoutTimeSelectHandler to
 * withCartHash for analytics, unchecks the ASAP option and shows the time spinners.
 */
package ui

import android.widget.CompoundButton

import androidx.coordinatorlayout.widget.CoordinatorLayout

import common.visibleIf

import sk.evlenex.bistro.databinding.CheckoutNewBinding

class LaterCheckedListener(
    private val binding: CheckoutNewBinding,
    private val layout: CoordinatorLayout
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            withCartHash(CheckoutTimeSelectHandler(layout))
            // Clearing the ASAP box keeps the two time options exclusive.
            binding.delivery.deliveryTimeAsap.isChecked = false
            binding.delivery.laterTimeSpinners.visibleIf(true)
        }
    }
}
