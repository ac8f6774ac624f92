/*
 * Stand-in for the push SDK's internal handler of a missing external storage, in its plainest form.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;

class StorageErrorHandler extends Handler {

    StorageErrorHandler(DownloadService service, Context context) {
    }
}
