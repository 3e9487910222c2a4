/*
 * Immutable record of one activity result: request code, result code and an optional returned
 * intent.
 */
package common

import android.content.Intent

data class ActivityResult (
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
)
