/*
 * Shows a web view under a toolbar and holds a file picker for it. A caller sets onFileSet, then
 * launches filePicker, and the picked Uri, or null, goes to that callback.
 */
package ui.about

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.WebviewWithToolbarBinding

class DaktelaWebViewActivity : BaseActivity(ui(WebviewWithToolbarBinding::inflate, WebviewWithToolbarBinding::daktela)) {

    /**
     * Callback invoked with the file picked through [filePicker].
     */
   var onFileSet: (Uri?) -> Unit = {}

    /**
     * Launches [FilePickerContract] and passes the picked file to [onFileSet].
     */
    val filePicker: ActivityResultLauncher<Unit> = registerForActivityResult(FilePickerContract()) { onFileSet(it) }
}
