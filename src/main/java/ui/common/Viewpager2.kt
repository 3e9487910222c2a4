/*
 * Moves a ViewPager2 to a page over a set duration by animating a fake drag.
 */
package ui.common

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import common.px

fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
) {
    // Each page is taken as px(16) narrower than pagePxWidth. For example, with a width of 1080
    // and px(16) at 48, going from page 1 to page 3 drags (1080-48)*2 = 2064 px. The result is
    // negative when going back.
    val pxToDrag: Int = (pagePxWidth - px(16)) * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0

    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // fakeDragBy is relative, so only the change since the last frame is applied. The sign is
        // flipped because a negative offset moves toward later pages.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }

    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // The fake drag must begin before the first update calls fakeDragBy.
            beginFakeDrag()
        }

        override fun onAnimationEnd(animator: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animator: Animator) {
            /* Ignored */
        }

        override fun onAnimationRepeat(animator: Animator) {
            /* Ignored */
        }
    })

    animator.interpolator = interpolator
    animator.duration = duration

    animator.start()
}
