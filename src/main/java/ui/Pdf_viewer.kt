/*
 * Opens PdfViewer with the URL under the "PDF_URL" extra that PdfViewer reads.
 */
package ui

import android.app.Activity
import android.content.Intent

private const val PDF_URL = "PDF_URL"

fun Activity.startPdfViewer(url: String) {
    val intent = Intent(this, PdfViewer::class.java)
    intent.putExtra(PDF_URL, url)
    startActivity(intent)
}
