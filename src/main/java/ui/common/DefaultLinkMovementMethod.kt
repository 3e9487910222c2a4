/*
 * Sends taps on URL spans in a TextView to a callback before the default link handling runs. When
 * the finger lifts, the touch point is mapped to a character offset. If a URLSpan covers that
 * offset, the first span's URL goes to the listener, and the stock LinkMovementMethod runs only
 * when the listener returns false. Every other touch event goes straight to the base class.
 */
package ui.common

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

// handles clicks on TextViews with spanned links
class DefaultLinkMovementMethod(private val mOnLinkClickedListener: (context: Context, url: String) -> Boolean) : LinkMovementMethod() {

    constructor(onClick: (url: String) -> Boolean) : this({ _, url -> onClick(url) })

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Padding is subtracted and scroll is added so that the point is in the layout's own
            // text coordinates.
            val textX = x - widget.totalPaddingLeft + widget.scrollX
            val textY = y - widget.totalPaddingTop + widget.scrollY
            val textOffset = widget.layout.getOffsetForHorizontal(widget.layout.getLineForVertical(textY), textX.toFloat())

            return buffer.getSpans(textOffset, textOffset, URLSpan::class.java).takeIf { it.isNotEmpty() }?.let { spans ->
                val url = spans[0].url
                // A true result consumes the tap, so the base class never opens the link. A false
                // result lets the event fall through to the base class.
                return@let mOnLinkClickedListener(widget.context, url).takeIf { result -> !result }?.let {
                    super.onTouchEvent(widget, buffer, event)
                } ?: true
            } ?: super.onTouchEvent(widget, buffer, event)
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
