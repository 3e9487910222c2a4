/*
 * Robolectric tests of the locality picker against the local server. The first test feeds a
 * simulated GPS fix through the shadowed fused location client. It checks that the resolved
 * address fills both the GPS card and the suggestion list, and that tapping the card opens Home
 * and stores that address as the search locality. The second test types town names and checks when
 * the map shows its marker and when it shows its hint. Screens are opened with the shared open,
 * next and settle helpers, and closeScreens destroys them after each test.
 */
package start

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.state
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.ShadowFusedLocation
import testing.ShadowSupportMapFragment
import ui.HomeActivity
import ui.restaurant.LocalityPickerActivity

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportMapFragment::class, ShadowFusedLocation::class])
class LocalityPickerTest {
    @After
    fun closeTheScreens() = closeScreens()

    /**
     * The intent carries startHome set to true, and the first test relies on the pick then
     * starting HomeActivity.
     */
    private fun openPicker() = open(
        LocalityPickerActivity::class.java,
        Intent(LocalApp.context, LocalityPickerActivity::class.java).putExtra("startHome", true)
    )

    @Test
    fun gpsFindsTheLocalityAndPickingItOpensHome() {
        LocalApp.pointAppAtLocalServer()
        // The GPS path needs the fine location permission, so it is granted on the application's
        // shadow before the picker opens.
        shadowOf(LocalApp.context as android.app.Application).grantPermissions(ACCESS_FINE_LOCATION)
        val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.377; longitude = 17.587 }
        // ShadowFusedLocation answers getLastLocation with this LocationManager's last known GPS
        // location, so this fix is what the picker receives.
        shadowOf(LocalApp.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(gps)

        val picker = openPicker()
        picker.findViewById<View>(R.id.locality_picker_card_gps).performClick()
        val gpsText = picker.findViewById<TextView>(R.id.locality_picker_card_gps_text)
        val suggestions = picker.findViewById<RecyclerView>(R.id.locality_picker_localities)
        // Both views fill asynchronously, so settle keeps moving the looper clock until the card
        // and the first suggestion row show the same address.
        settle {
            gpsText.text.toString() == "Hlavná 1, Trnava" &&
                suggestions.rowTexts(R.id.tutorial_locality_item_text).firstOrNull() == "Hlavná 1, Trnava"
        }

        gpsText.performClick()
        // next waits until the picker has started HomeActivity, skipping any other activity it
        // started before.
        next(picker, HomeActivity::class.java)
        assertEquals("Hlavná 1, Trnava", state.value().searchLocality.name)
    }

    @Test
    fun tooFewLettersShowNoPlaceOnTheMap() {
        LocalApp.pointAppAtLocalServer()
        val picker = openPicker()
        val text = picker.findViewById<EditText>(R.id.locality_picker_card_locality_text)
        val suggestions = picker.findViewById<RecyclerView>(R.id.locality_picker_localities)
        val marker = picker.findViewById<View>(R.id.locality_picker_marker)
        val hint = picker.findViewById<View>(R.id.locality_picker_map_description)

        text.setText("Košice")
        // The wait also requires the hint to be gone, since the marker's visibility is only
        // checked after that.
        settle { suggestions.rowTexts(R.id.tutorial_locality_item_text).firstOrNull() == "Košice" && !hint.isShown }
        assertEquals(View.VISIBLE, marker.visibility)

        // Two letters still list the server's matches, but the map shows its hint and no marker.
        text.setText("Ko")
        settle { hint.isShown }
        assertEquals(View.GONE, marker.visibility)
        // first() rather than firstOrNull(), so an empty list fails here with an exception instead
        // of a mismatch.
        assertEquals("Košice", suggestions.rowTexts(R.id.tutorial_locality_item_text).first())
    }
}
