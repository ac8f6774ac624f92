/*
 * Stand-in for the push SDK's internal NotificationHelper, in its plainest form: the SDK's own
 * notification layout is not there, so no resource ids are found and no notification is built.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.DownloadTask;

import java.util.HashMap;

public class NotificationHelper {

    public static int getNotificationId(DownloadTask task, int kind) {
        return (String.valueOf(task.messageId) + kind).hashCode();
    }

    public static Notification buildNotification(Context context, int id, Intent intent, DownloadTask task,
            boolean flagged, boolean toReceiver) {
        return null;
    }

    public static HashMap<String, Integer> getResourceIds(String type, String[] names) {
        return new HashMap<String, Integer>();
    }
}
