/*
 * A shadow of Settings.Secure that delegates getString to Robolectric's shadow. It substitutes a
 * fixed value only when ANDROID_ID is asked for and none is stored.
 */
package testing;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * A device always has an ANDROID_ID; Robolectric's settings have none, so this gives one unless a test sets it.
 */
@Implements(Settings.Secure.class)
public class ShadowSecureWithDeviceId extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        // Any other setting, or an ANDROID_ID a test has stored, passes through unchanged.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "3f8a9c2d51e04b76" : value;
    }
}
