package location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.util.Locale;

/**
 * Asks the location client for one fix and hands the place to its callback.
 */
public final class LocationHelper implements AMapLocationListener {
    public AMapLocationClient locationClient;
    public Callback callback;

    public interface Callback {
        void onLocated(double latitude, double longitude, String name);
    }

    public LocationHelper(Callback callback) {
        this.callback = callback;
    }

    /**
     * Starts the client; the caller has checked the location permissions.
     */
    public final void startLocation(Context context) throws Exception {
        // The client is created once and reused. Later calls only restart it.
        if (locationClient == null) {
            // Uses the application context so the client does not hold on to the activity.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    /**
     * A tap on the location row: without both permissions they are requested (20001, handled by
     * the activity's onRequestPermissionsResult), otherwise the lookup starts.
     */
    public final void start(Activity activity) throws Exception {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        for (String permission : permissions) {
            // One missing permission is enough to request both again.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The lookup does not start here. It starts only once the grant has been handled.
                ActivityCompat.requestPermissions(activity, permissions, 20001);
                return;
            }
        }
        startLocation(activity);
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        // Empty or failed fixes are ignored and the client keeps running, so a later fix can still
        // arrive.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        // Stopped before the callback, so one start gives at most one report.
        locationClient.stopLocation();
        if (callback != null) {
            // The place name, else the address, else the coordinates themselves.
            String name = location.getPoiName();
            if (name == null || name.isEmpty()) {
                name = location.getAddress();
            }
            if (name == null || name.isEmpty()) {
                // Locale.US keeps a dot as the decimal separator, e.g. "12.3456, 65.4321".
                name = String.format(Locale.US, "%.4f, %.4f", location.getLatitude(), location.getLongitude());
            }
            callback.onLocated(location.getLatitude(), location.getLongitude(), name);
        }
    }
}
