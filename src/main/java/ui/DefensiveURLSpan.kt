/*
 * Sends link taps by URL. The terms page and any .pdf link open in the PDF viewer. Other https
 * links go to web, and everything else uses URLSpan's default handling.
 */
package ui

import android.text.style.URLSpan
import android.view.View

import common.getActivity
import common.web

internal class DefensiveURLSpan(url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        if (url.contains("https://help.portal.example/vseobecne-podmienky")) {
            widget.getActivity()
                .startPdfViewer(url)
        } else if (url.contains(".pdf", ignoreCase = true)) {
            widget.getActivity()
                .startPdfViewer(url)
        } else if (url.contains("https://", ignoreCase = true)) {
            widget.getActivity().web(url)
        } else {
            super.onClick(widget)
        }
    }
}
