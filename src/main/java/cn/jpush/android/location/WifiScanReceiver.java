/*
 * Handles broadcasts for the owning LocationProvider in two modes. When cellOnly is set, location
 * permissions are held and the state is STATE_WAIT_SCAN, one action reschedules the handler's stop
 * message. Another action, when Wi-Fi was turned on and an int extra equals 2, marks the owner
 * started and clears its scanning flag. Otherwise, when that extra equals 3, it starts a Wi-Fi
 * scan and polls for results for up to ten seconds. It then stores the Wi-Fi JSON on the owner,
 * unregisters the owner's receiver and, unless cellOnly is set, calls onLocationReady.
 */
package cn.jpush.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import cn.jpush.android.util.JLog;

import java.util.List;

final class WifiScanReceiver
    extends BroadcastReceiver
{

    final LocationProvider owner;
    private static final String strings[];

    private WifiScanReceiver(LocationProvider locationprovider)
    {
        super();
        owner = locationprovider;
    }

    /**
     * The byte parameter is ignored; it only gives this constructor a signature distinct from the
     * private one.
     */
    WifiScanReceiver(LocationProvider locationprovider, byte marker)
    {
        this(locationprovider);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if(owner.cellOnly && LocationProvider.hasLocationPermissions(owner.context))
        {
            if(owner.scanState == ScanHandler.STATE_WAIT_SCAN)
            {
                if(strings[2].equals(intent.getAction()))
                {
                    // The pending stop is replaced. If the last scan began more than 4000 ms ago,
                    // the stop is delayed 4000 ms; otherwise it is sent at once. Example: a scan 5
                    // s ago gives a 4 s delay, and one 2 s ago stops immediately.
                    owner.handler.removeMessages(ScanHandler.WHAT_SCAN_STOP);
                    if(System.currentTimeMillis() - owner.lastScanTime > 4000L)
                    {
                        owner.handler.sendEmptyMessageDelayed(ScanHandler.WHAT_SCAN_STOP, 4000L);
                    } else
                    {
                        owner.handler.sendEmptyMessage(ScanHandler.WHAT_SCAN_STOP);
                    }
                } else
                if(owner.wifiTurnedOn && strings[1].equals(intent.getAction()) && intent.getIntExtra(strings[0], 4) == 2)
                {
                    owner.started = true;
                    LocationProvider.setScanning(owner, false);
                    JLog.info();
                }
            }
        } else
        if(intent.getIntExtra(strings[0], 4) == 3)
        {
            // If startScan returns false, the first poll returns without storing any Wi-Fi result.
            boolean scanStarted = owner.wifiScanner.getWifiManager().startScan();
            long startTime = System.currentTimeMillis();
            // The outer loop runs at most twice: after results are handled, scanStarted is set to
            // false, so the next pass returns at the top of the poll.
            while(true)
            {
                found:
                {
                    try
                    {
                        // Poll until the scan delivers results or the timeout runs out.
                        do
                        {
                            if(!scanStarted || intent.getIntExtra(strings[0], 4) != 3)
                                return;
                            List<ScanResult> list = owner.wifiScanner.getWifiManager().getScanResults();
                            if(list != null && list.size() != 0)
                                break found;
                        } while(System.currentTimeMillis() - startTime <= 10000L);
                        owner.neighborJson = owner.wifiScanner.buildWifiJson();
                        owner.context.unregisterReceiver(owner.wifiReceiver);
                        if(!owner.cellOnly)
                            owner.onLocationReady();
                        return;
                    }
                    catch(Exception exception)
                    {
                        JLog.warn();
                        return;
                    }
                }
                owner.neighborJson = owner.wifiScanner.buildWifiJson();
                owner.context.unregisterReceiver(owner.wifiReceiver);
                if(!owner.cellOnly)
                    owner.onLocationReady();
                scanStarted = false;
            }
        }
    }

    // The strings are stored XOR-obfuscated and decoded once when the class loads.
    static 
    {
        String encoded[] = { "", "", "" };
        String decoded[] = new String[encoded.length];
        for(int i = 0; i < encoded.length; i++)
        {
            char ac[] = encoded[i].toCharArray();
            for(int j = 0; j < ac.length; j++)
            {
                char c;
                switch(j % 5)
                {
                case 0:
                    c = 14;
                    break;

                case 1:
                    c = 122;
                    break;

                case 2:
                    c = 120;
                    break;

                case 3:
                    c = 115;
                    break;

                default:
                    c = 6;
                    break;
                }
                ac[j] = (char)(c ^ ac[j]);
            }
            decoded[i] = new String(ac).intern();
        }
        strings = decoded;
    }
}
