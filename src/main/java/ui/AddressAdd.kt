package ui

import analytics.trackEvent
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.AddressAddBinding

class AddressAdd : BaseActivity(ui(AddressAddBinding::inflate, AddressAddBinding::addressAdd)) {
    /**
     * The ADDRESS_EDIT extra marks edit mode, which tracks its event and finishes. Otherwise
     * AddAddressClose is tracked and the activity finishes too.
     */
    override fun onBackPressed() {
        when {
            intent.getStringExtra("ADDRESS_EDIT") != null -> {
                trackEvent(
                    "EditAddressClose"
                )
                finish()
            }
            intent.getStringExtra("ADDRESS_EDIT") != null -> {
                trackEvent(
                    "EditAddressClose"
                )
            }
            else -> {
                trackEvent(
                    "AddAddressClose"
                )
                finish()
            }
        }
    }
}
