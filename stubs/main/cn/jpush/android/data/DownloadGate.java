/*
 * Stand-in for the push SDK's internal DownloadGate, in its plainest form: no condition is met.
 */
package cn.jpush.android.data;

import android.content.Context;

public class DownloadGate {

    public static boolean isMet(String key, String value, Context context) {
        return false;
    }
}
