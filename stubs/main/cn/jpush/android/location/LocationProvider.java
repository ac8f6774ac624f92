/*
 * Stand-in for the push SDK's internal LocationProvider, in its plainest form: the state its scan
 * handler and Wi-Fi receiver read, and the accessors they call. No cell or Wi-Fi scan is made.
 */
package cn.jpush.android.location;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import org.json.JSONArray;

class LocationProvider {

    static long scanTimeoutMs = 30000L;

    Handler handler;
    Context context;
    BroadcastReceiver wifiReceiver;
    int scanState;
    int retryCount;
    boolean scanning;
    boolean cellOnly;
    boolean wifiTurnedOn;
    boolean started;
    long lastScanTime;
    int[] cellIdCache;
    JSONArray cellJson;
    JSONArray neighborJson;
    final CellCollector cellCollector = new CellCollector();
    final WifiScanner wifiScanner = new WifiScanner();

    static boolean hasLocationPermissions(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    static void setScanState(LocationProvider provider, int state) {
        provider.scanState = state;
    }

    static void endScan(LocationProvider provider, String reason) {
        provider.scanning = false;
    }

    static void setScanning(LocationProvider provider, boolean scanning) {
        provider.scanning = scanning;
    }

    void setCellJson(JSONArray json) {
        cellJson = json;
    }

    void setNeighborJson(JSONArray json) {
        neighborJson = json;
    }

    void requestLocationUpdate() {
    }

    void onLocationReady() {
    }

    /** Cell information; the stand-in sees no cells. */
    class CellCollector {
        JSONArray buildCellJson() {
            return null;
        }

        void refresh() {
        }

        boolean isGsmCell() {
            return false;
        }

        int[] getNeighborCellIds() {
            return new int[0];
        }

        int getBaseStationId() {
            return 0;
        }
    }

    /** Wi-Fi information; the stand-in scans nothing. */
    class WifiScanner {
        boolean isAvailable() {
            return false;
        }

        JSONArray buildWifiJson() {
            return null;
        }

        WifiManager getWifiManager() {
            return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
    }
}
