/*
 * Stand-in for the push SDK's internal DeviceInfo helpers, in their plainest form.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.DownloadTask;

public class DeviceInfo {

    public static Intent buildIntent(Context context, DownloadTask task, boolean flag) {
        return new Intent();
    }

    public static void installApk(Context context, String path) {
    }

    public static void processTask(Context context, DownloadTask task) {
    }
}
