/*
 * Fragment that catches activity results: each result goes to the listener if one is set,
 * otherwise it is kept in result, overwriting any earlier one, for later reading.
 */
package common

import android.content.Intent
import androidx.fragment.app.Fragment

class ActivityResultHolder : Fragment () {
    var result : ActivityResult? = null
    var listener : ((Int, Int, Intent?) -> Unit)? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        listener?.let {
            it(requestCode, resultCode, data)
        } ?: run {
            result = ActivityResult(requestCode, resultCode, data)
        }
    }
}
