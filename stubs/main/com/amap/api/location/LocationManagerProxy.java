/*
 * Stand-in for the AMap location SDK's LocationManagerProxy: hands on to the framework's
 * LocationManager and reports each fix as an AMapLocation (error code 0).
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final LocationManager locationManager;
    private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    /** The provider name "lbs" means the network provider; with GPS enabled the GPS provider too. */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        LocationListener bridge = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Each fix is passed on with error code 0, so a failure never reaches the listener
                // as an AMap error code, as it can with the AMap SDK.
                listener.onLocationChanged(new AMapLocation(location, 0));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
                listener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                listener.onProviderDisabled(p);
            }
        };
        listeners.put(listener, bridge);
        // The name "lbs" is served here by the framework's network provider, where the AMap SDK
        // locates through its own network location service.
        String frameworkProvider = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        locationManager.requestLocationUpdates(frameworkProvider, minTime, minDistance, bridge, Looper.getMainLooper());
        if (gpsEnable && !LocationManager.GPS_PROVIDER.equals(frameworkProvider)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, bridge, Looper.getMainLooper());
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener bridge = listeners.remove(listener);
        if (bridge != null) {
            locationManager.removeUpdates(bridge);
        }
    }

    public void destory() {
        for (LocationListener bridge : listeners.values()) {
            locationManager.removeUpdates(bridge);
        }
        listeners.clear();
    }
}
