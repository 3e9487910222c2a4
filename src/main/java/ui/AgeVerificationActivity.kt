/*
 * On creation shows a dialog with an empty title and the gdpr_age string as message; its positive
 * button, labelled gdpr_ok, finishes the activity.
 */
package ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import common.dialog
import sk.evlenex.bistro.R

class AgeVerificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog(
            title = "",
            message = getString(R.string.gdpr_age),
            positiveText = getString(R.string.gdpr_ok),
            onPositive = { finish() },
        ).show()
    }
}
