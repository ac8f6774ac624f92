/*
 * Stand-in for the push SDK's internal ServiceInterface: starts the SDK's download service for a
 * task; reports go nowhere, as there is no push server.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.DownloadTask;

class ServiceInterface {

    static void startDownload(Context context, DownloadTask task) {
        context.startService(new Intent(context, DownloadService.class));
    }

    static void reportAction(String messageId, int action, Context context) {
    }
}
