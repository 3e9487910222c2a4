/*
 * Card-entry activity whose back press, after the default handling, records an analytics event and
 * then calls dontShowPaymentWalkthrough.
 */
package ui

import analytics.trackEvent
import app.dontShowPaymentWalkthrough
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.NewCardBinding

class AddNewCard : BaseActivity(ui(NewCardBinding::inflate, NewCardBinding::addNewCardView)) {
    override fun onBackPressed() {
        super.onBackPressed()
        trackEvent("RememberedCardClose")
        dontShowPaymentWalkthrough()
    }
}
