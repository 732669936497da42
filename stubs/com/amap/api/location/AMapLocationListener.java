// Stand-in for AMap's location listener (not served by any registry): told each fix or failure.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
