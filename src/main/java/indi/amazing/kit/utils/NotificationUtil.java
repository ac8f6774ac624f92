/*
 * Removes a posted notification by its id through the NotificationManager obtained from the given
 * context.
 */
package indi.amazing.kit.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtil {

    /**
     * 删除通知。
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);
    }
}
