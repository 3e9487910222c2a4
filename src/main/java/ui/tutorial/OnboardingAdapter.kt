/*
 * Supplies four onboarding pages to a ViewPager. Each position inflates the same page layout and
 * gives the binding to a setup function for that position: restaurant, taste, food or delivery.
 * instantiateItem attaches each page's root view to the container and also returns that view as
 * the page key. destroyItem later removes the same view.
 */
package ui.tutorial

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import sk.evlenex.bistro.databinding.OnboardingPageBinding

class OnboardingAdapter(
        val activity: AppCompatActivity
) : PagerAdapter() {

    override fun getCount() =
            4

    /**
     * A page matches its key only when the key is that same root view.
     */
    override fun isViewFromObject(view: View, obj: Any) =
            view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Positions outside 0..3 throw, matching the count of 4 above.
        val binding = when (position) {
            0 -> OnboardingPageBinding.inflate(activity.layoutInflater, container, false).apply { onBoardingRestaurant(this) }
            1 -> OnboardingPageBinding.inflate(activity.layoutInflater, container, false).apply { onBoardingTaste(this) }
            2 -> OnboardingPageBinding.inflate(activity.layoutInflater, container, false).apply { onBoardingFood(this) }
            3 -> OnboardingPageBinding.inflate(activity.layoutInflater, container, false).apply { onBoardingDelivery(this) }
            else -> throw RuntimeException("No more pages here in ${javaClass.simpleName}")
        }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because instantiateItem always returns the root View as the key.
        val view = obj as View
        container.removeView(view)
    }
}
