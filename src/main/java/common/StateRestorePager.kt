/*
 * A ViewPager that ignores touch, so pages change only from code. It keeps the state container
 * from its last restore, so pages created later can get their saved view state through
 * restoreState.
 */
package common

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class StateRestorePager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Null until a restore is dispatched, and null again after restoreState uses it.
     */
    private var stateOfAllViews: SparseArray<Parcelable>? = null

    /**
     * Returning false from both handlers means swipes are never taken and never change the page.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false
    override fun onTouchEvent(event: MotionEvent): Boolean = false

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchRestoreInstanceState(container)
        // Keeps the same container the framework passed, so restoreState can apply it to views
        // attached after this restore pass.
        stateOfAllViews = container
    }

    // Applies the saved hierarchy state once to the given view, then forgets it
    fun restoreState(view: View) {
        stateOfAllViews?.let { view.restoreHierarchyState(it) }
        stateOfAllViews = null
    }
}
