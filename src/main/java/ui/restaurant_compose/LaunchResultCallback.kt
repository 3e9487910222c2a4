/*
 * Receives an activity's Boolean result and ignores it entirely.
 */
package ui.restaurant_compose

import androidx.activity.result.ActivityResultCallback

object LaunchResultCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {}
}
