/*
 * Keeps a ready flag on a fragment across recreation by saving it under "update_finished". The
 * flag starts false when there is no saved bundle.
 */
package common

import android.os.Bundle
import androidx.fragment.app.Fragment

class FinishedUpdate : Fragment() {
    var ready: Boolean = false

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        ready = savedInstanceState?.getBoolean("update_finished", false) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(
        outState: Bundle,
    ) {
        outState.putBoolean("update_finished", ready)
        super.onSaveInstanceState(outState)
    }
}
