/*
 * A Robolectric shadow of LocationServices that returns dynamic proxies instead of Play services
 * clients. Every proxy method returning a Task gets one that is already complete. On the fused
 * client, getLastLocation completes with the LocationManager's last known GPS location. Every
 * other Task completes with null, so a settings check succeeds and location requests complete
 * without delivering updates.
 */
package testing;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Without Google Play services the fused location client never answers. This one answers the
 * last known GPS location of the device's LocationManager (set it with
 * shadowOf(locationManager).simulateLocation(..)), and the location settings check passes.
 * Use with @Config(shadows = [ShadowFusedLocation::class]).
 */
@Implements(LocationServices.class)
public class ShadowFusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return fused(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return fused(context);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        // The settings client gets no manager, since none of its calls reads a location.
        return answering(SettingsClient.class, null);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return answering(SettingsClient.class, null);
    }

    private static FusedLocationProviderClient fused(Context context) {
        // The manager is captured when the client is made and read on every getLastLocation call,
        // so a location simulated later still comes back.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return answering(FusedLocationProviderClient.class, manager);
    }

    /** Every task is done at once: the last location for getLastLocation, else null. */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, LocationManager manager) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getLastLocation")) {
                // Matched by name only, so any overload answers the same way; with no GPS fix
                // known, the task completes with null.
                return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
            // Methods that do not return a Task get null.
            return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
        });
    }
}
