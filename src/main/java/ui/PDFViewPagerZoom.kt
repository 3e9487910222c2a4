/*
 * Wraps the library's remote PDF pager so that a touch interception which throws
 * IllegalArgumentException is logged and counted as not intercepted, which leaves the event to the
 * child views.
 */
package ui

import android.content.Context
import android.view.MotionEvent
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.remote.DownloadFile

class PDFViewPagerZoom(
    context: Context, pdfUrl: String, listener: DownloadFile.Listener
) : RemotePDFViewPager(context, pdfUrl, listener) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The pager may throw IllegalArgumentException while intercepting touches; ignore the event then
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
