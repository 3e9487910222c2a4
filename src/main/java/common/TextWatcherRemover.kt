/*
 * Removal action that unregisters the given text watcher from its TextView when invoked.
 */
package common

import android.text.TextWatcher
import android.widget.TextView

internal class TextWatcherRemover(
        private val view: TextView,
        private val watcher: TextWatcher
) : () -> Unit {
    override fun invoke() = view.removeTextChangedListener(watcher)
}
