/*
 * Runs click debouncing shared by all views: onClick calls doClick only while one shared flag is
 * set, clears it, and a posted runnable sets it again.
 */
package common

import android.view.View

/**
 * A click turns every such listener off until the next frame, so a double tap or two buttons
 * pressed together run only the first doClick.
 */
interface DebouncingOnClickListener : View.OnClickListener {

    fun doClick(v: View)

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            v.post(enableAgain)
            doClick(v)
        }
    }

    private companion object {
        var enabled = true
        val enableAgain = Runnable { enabled = true }
    }
}
