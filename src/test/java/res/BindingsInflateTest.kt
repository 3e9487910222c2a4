/*
 * Walks every field of R.layout, derives its view-binding class name, and calls that class's
 * static inflate on an activity's inflater. Any exception thrown inside inflate is collected, so
 * all broken layouts are reported together in one assertion message.
 */
package res

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.evlenex.bistro.R
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every layout through its binding's own static inflate(LayoutInflater), so a layout that
 * lacks a view its binding looks up, or holds it with another class, fails here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // An activity's inflater, so <fragment> tags and the AppCompat view factory work as in the app.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }
            .create().get()
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(activity)

        val failures = mutableListOf<String>()
        var inflated = 0
        for (layout in R.layout::class.java.fields) {
            // Snake case becomes Pascal case plus Binding: a layout named item_food_row maps to
            // ItemFoodRowBinding.
            val name = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            // R.layout also lists the libraries' layouts, which have no binding here.
            val binding = try {
                Class.forName("sk.evlenex.bistro.databinding.$name")
            } catch (e: ClassNotFoundException) {
                continue
            }
            try {
                binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, activity.layoutInflater)
                inflated++
            } catch (e: InvocationTargetException) {
                // Only failures inside inflate are gathered here, while a missing inflate method
                // throws out of the test at once.
                failures += "${layout.name}: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // Layouts without a binding class are skipped silently, so the exact count catches
        // bindings that stop being found.
        assertEquals(226, inflated)
    }
}
