/*
 * Opens a support chat web page in its own activity when a state flag allows it; otherwise it
 * warns the user and offers the consent screen on its vendors tab. The binding extension sets up
 * the WebView for the chat page. It sends the page's file-upload requests through the activity's
 * file picker and returns the chosen Uri through a callback stored on the activity. A Compose
 * alert shows the same warning texts for Compose screens.
 */
package ui.about

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.viewbinding.ViewBinding

import app.state

import com.sourcepoint.cmplibrary.model.PMTab

import common.SourcePointActivity
import common.activity
import common.dialog
import common.intent
import common.string

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.WebviewWithToolbarBinding

import ui.common.dialogButton

const val DAKTELA_ENDPOINT = "https://api.example/webview/support-chat"

/**
 * The flag is read at call time, and the url is passed as the "url" extra that daktela() reads
 * back.
 */
fun Context.startDaktelaWebView(url: String) {
    if(state.value().isDaktelaEnabled) {
        Intent(this, DaktelaWebViewActivity::class.java).also {
            it.putExtra("url", url)
            startActivity(it)
        }
    } else {
        // Confirming only opens the consent screen when this context is a SourcePointActivity; in
        // any other context it has no effect.
        dialog(
            title = string(R.string.daktela_warning_title),
            message = string(R.string.daktela_warning_message),
            positiveText = string(R.string.daktela_warning_button_confirm),
            negativeText = string(R.string.daktela_warning_button_cancel),
            onPositive = {
                // Opens the consent dialog on the vendors tab
                val activity = this as? SourcePointActivity
                activity?.loadPermissionsDialog(PMTab.VENDORS)
            }
        )
    }
}

/**
 * Stores the callback on the activity so that the picker result from onShowFileChooser can reach
 * the page; on other activities nothing is stored.
 */
private fun Activity.setOnFileSet(onFileSet: (Uri?) -> Unit) {
    (this as? DaktelaWebViewActivity)?.onFileSet = onFileSet
}
private fun ViewBinding.getFilePicker() =
    (activity as? DaktelaWebViewActivity)?.filePicker

fun WebviewWithToolbarBinding.daktela() {
    this.also { binding ->
        binding.toolbar.toolbarHome.setTitle(R.string.profile_customer_support_title)
        // Uses an empty string when the extra is missing.
        val url = intent.getStringExtra("url") ?: ""
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webview, true);
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = false
        binding.webview.settings.setSupportMultipleWindows(false)
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.allowFileAccess = true
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returns false when the activity has no picker, so this client does not take the
                // upload request.
                binding.getFilePicker()?.launch(Unit) ?: return false
                // Hands the picked file (or none) back to the web page
                binding.root.activity.setOnFileSet {
                    // A null Uri is passed on as null, because WebView expects the callback to be
                    // answered even when no file was chosen.
                    if (it == null) {
                        filePathCallback?.onReceiveValue(null)
                    } else {
                        filePathCallback?.onReceiveValue(arrayOf(it))
                    }
                }
                // True means filePathCallback will be answered later through onFileSet.
                return true
            }
        }
        binding.webview.loadUrl(url)
    }
}

/**
 * Compose form of the warning from startDaktelaWebView; the caller decides what confirming does.
 */
@Composable
fun DaktelaSourcepointAlert(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        backgroundColor = colorResource(R.color.white),
        onDismissRequest = onDismiss,
        confirmButton = {
            dialogButton(
                label = stringResource(R.string.daktela_warning_button_confirm),
                onClick = onConfirm
            )
        },
        dismissButton = {
            dialogButton(
                label = stringResource(R.string.daktela_warning_button_cancel),
                onClick = onDismiss
            )
        },
        title = {
            Text(stringResource(R.string.daktela_warning_title))
        },
        text = {
            Text(stringResource(R.string.daktela_warning_message))
        }
    )
}
