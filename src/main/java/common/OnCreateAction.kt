/*
 * Sets created to true only on a first creation, when onCreate gets a null bundle. After
 * recreation from saved state, created is false.
 */
package common

import android.os.Bundle
import androidx.fragment.app.Fragment

class OnCreateAction : Fragment() {
    var created: Boolean = false

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        created = savedInstanceState == null
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(
        outState: Bundle,
    ) {
        outState.putString(
            "key",
            "value"
        ) // keeps the saved state non-empty
        super.onSaveInstanceState(outState)
    }
}
