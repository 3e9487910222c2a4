/*
 * A Robolectric shadow of SupportMapFragment. Its getMapAsync answers at once, on the caller's
 * thread, with a GoogleMap built on a proxy delegate. nothing makes those proxies: every call
 * returns a default, and any interface result is another such proxy, so chained map calls get
 * objects rather than null. The camera update factory is given a proxy too, because
 * CameraUpdateFactory refuses to build updates until a delegate is set.
 */
package testing;

import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Without Google Play services a map never gets ready, so screens that start their work in
 * getMapAsync never start. This hands the callback a map that draws nothing, and adds the
 * watermark view a real map view holds. Use with @Config(shadows = [ShadowSupportMapFragment::class]).
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    @RealObject private SupportMapFragment fragment;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // Set on every call, before the callback, so camera updates the screen builds in
        // onMapReady find a delegate.
        CameraUpdateFactory.zza(nothing(ICameraUpdateFactoryDelegate.class));
        // Added at most once per fragment view, and only when the view is a ViewGroup; a fragment
        // with no view yet is skipped.
        if (fragment.getView() instanceof ViewGroup && fragment.getView().findViewWithTag("GoogleWatermark") == null) {
            View watermark = new View(fragment.getContext());
            watermark.setTag("GoogleWatermark");
            ((ViewGroup) fragment.getView()).addView(watermark);
        }
        callback.onMapReady(new GoogleMap(nothing(IGoogleMapDelegate.class)));
    }

    /** Answers every call with nothing: another such object for interfaces, zero, false or null. */
    @SuppressWarnings("unchecked")
    static <T> T nothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            // asBinder gets null rather than a proxy, even though IBinder is an interface.
            if (method.getName().equals("asBinder")) return null;
            // A new proxy is built on each such call.
            if (r.isInterface()) return nothing(r);
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return null;
        });
    }
}
