/*
 * Intent callback that ignores its argument, for callers needing a default.
 */
package common

import android.content.Intent

object IntentNoOp : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
