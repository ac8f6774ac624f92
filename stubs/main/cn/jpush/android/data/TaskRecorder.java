/*
 * Stand-in for the push SDK's internal TaskRecorder, in its plainest form: records nothing.
 */
package cn.jpush.android.data;

import android.content.Context;

public class TaskRecorder {

    public static void record(Context context, DownloadTask task, String packageName, String source) {
    }
}
