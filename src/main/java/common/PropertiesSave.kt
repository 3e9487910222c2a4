/*
 * Carries an arbitrary Bundle across recreation by nesting it under "properties_state". On
 * restore, the saved entries are merged into the existing bundle instead of replacing it.
 */
package common

import android.os.Bundle
import androidx.fragment.app.Fragment

class PropertiesSave : Fragment() {
    var state = Bundle()

    override fun onSaveInstanceState(
        outState: Bundle,
    ) {
        super.onSaveInstanceState(outState)
        outState.putBundle("properties_state", state)
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        savedInstanceState?.getBundle("properties_state")?.let { state.putAll(it) }
        super.onCreate(savedInstanceState)
    }
}
