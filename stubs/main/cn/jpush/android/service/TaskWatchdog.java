/*
 * Stand-in for the push SDK's internal download runner, in its plainest form: the SDK's download
 * protocol is not rebuilt, so no transfer starts.
 */
package cn.jpush.android.service;

import android.os.Bundle;

import cn.jpush.android.data.DownloadTask;

class TaskWatchdog {

    TaskWatchdog(DownloadService service, DownloadTask task, Bundle shared, CompletionCallback callback, int timeoutMs) {
    }

    /** Network failures (1) may be retried; storage (2) and other failures (3) not. */
    static boolean isRetryable(int resultCode) {
        return resultCode == 1;
    }
}
