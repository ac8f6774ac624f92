/*
 * Stand-in for the AMap location SDK's AMapLocationListener (the old SDK extends the framework's
 * LocationListener).
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
