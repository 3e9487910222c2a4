/*
 * A ScrollView that hands each scroll change to at most one listener. Setting a new listener
 * replaces the previous one; with none set, it behaves like a plain ScrollView.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * ScrollView that reports every scroll change (view, x, y, old x, old y) to one listener.
 */
class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    private var scrollChangedListener: ((ObservableScrollView, Int, Int, Int, Int) -> Unit)? = null

    fun setOnScrollChangedListener(listener: (ObservableScrollView, Int, Int, Int, Int) -> Unit) {
        scrollChangedListener = listener
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        // The ScrollView's own handling runs first, so the listener sees the scroll already
        // applied.
        super.onScrollChanged(x, y, oldX, oldY)
        scrollChangedListener?.invoke(this, x, y, oldX, oldY)
    }
}
