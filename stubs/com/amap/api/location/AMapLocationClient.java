// Stand-in for AMap's AMapLocationClient (not served by any registry): reports the newest
// last-known fix of Android's LocationManager, or else asks it for a single update, with the address
// from android.location.Geocoder when the platform has one; results reach the listener on the main
// thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Each call delivers one result: the newest last-known fix or a single update, in Android's own
 * WGS-84 coordinates. AMap's client, with its default options, keeps locating at an interval and
 * gives coordinates in the GCJ-02 system used in mainland China.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LocationListener update = this::resolve;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        try {
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
            if (newest != null) {
                resolve(newest);
            } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, update, Looper.getMainLooper());
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, update, Looper.getMainLooper());
            } else {
                report(new AMapLocation(AMapLocation.ERROR_NO_PROVIDER));
            }
        } catch (SecurityException e) {
            report(new AMapLocation(AMapLocation.ERROR_NO_PERMISSION));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(update);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Looks the address up off the main thread (Geocoder may go to the network). */
    private void resolve(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        new Thread(() -> {
            if (Geocoder.isPresent()) {
                try {
                    List<Address> found = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address address = found.get(0);
                        StringBuilder line = new StringBuilder();
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            line.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
                        }
                        location.address = line.toString();
                        location.poiName = address.getFeatureName() == null ? "" : address.getFeatureName();
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // No address for this fix: it is reported with the coordinates alone.
                }
            }
            report(location);
        }).start();
    }

    private void report(AMapLocation location) {
        main.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
