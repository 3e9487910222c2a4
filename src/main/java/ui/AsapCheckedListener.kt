/*
 * Reacts to the ASAP time option being checked. It hands a CheckoutTimeNowHandler to withCartHash
 * for analytics, unchecks the later option and hides its time spinners.
 */
package ui

import android.widget.CompoundButton

import androidx.coordinatorlayout.widget.CoordinatorLayout

import common.visibleIf

import sk.evlenex.bistro.databinding.CheckoutNewBinding

class AsapCheckedListener(
    private val binding: CheckoutNewBinding,
    private val layout: CoordinatorLayout
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            withCartHash(CheckoutTimeNowHandler(layout))
            // Clearing the later box keeps the two time options exclusive.
            binding.delivery.deliveryTimeLater.isChecked = false
            binding.delivery.laterTimeSpinners.visibleIf(false)
        }
    }
}
