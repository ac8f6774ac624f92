/*
 * Stand-in for the AMap search SDK's GeocodeSearch: hands both directions on to the framework's
 * android.location.Geocoder on a worker thread and reports on the main thread with AMap's codes
 * (0 success, 27 network error).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_NETWORK_ERROR = 27;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
                int code = CODE_SUCCESS;
                try {
                    // The query's city is not passed to the Geocoder, so matches are not limited
                    // to that city as in AMap's search, and at most 5 are taken.
                    List<Address> addresses = new Geocoder(context).getFromLocationName(query.locationName, 5);
                    for (Address a : addresses == null ? new ArrayList<Address>() : addresses) {
                        found.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude())));
                    }
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                }
                final GeocodeResult result = code == CODE_SUCCESS ? new GeocodeResult(found) : null;
                final int rCode = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGeocodeSearched(result, rCode);
                    }
                });
            }
        }).start();
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code = CODE_SUCCESS;
                try {
                    // The query's radius and coordinate type are ignored here, where AMap searches
                    // within the radius and reads the point in the given type.
                    List<Address> addresses = new Geocoder(context).getFromLocation(query.point.getLatitude(),
                            query.point.getLongitude(), 1);
                    String text = null;
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                        text = addresses.get(0).getAddressLine(0);
                    }
                    result = new RegeocodeResult(new RegeocodeAddress(text));
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                }
                final RegeocodeResult done = result;
                final int rCode = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRegeocodeSearched(done, rCode);
                    }
                });
            }
        }).start();
    }
}
