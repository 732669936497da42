// Stand-in for AMap's AMapLocation (not served by any registry): an Android Location with an error
// code (0 for a fix) and the address Geocoder gave for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** No location provider is switched on. */
    public static final int ERROR_NO_PROVIDER = 1;
    /** The app may not read the location. */
    public static final int ERROR_NO_PERMISSION = 2;

    int errorCode;
    String address = "";
    String poiName = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The address line, or "" when there is none. */
    public String getAddress() {
        return address;
    }

    /** The name of the place, or "" when there is none. */
    public String getPoiName() {
        return poiName;
    }
}
