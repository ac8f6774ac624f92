/*
 * Stand-in for the push SDK's internal download progress handler, in its plainest form.
 */
package cn.jpush.android.service;

import android.os.Handler;

class ProgressHandler extends Handler {

    ProgressHandler(DownloadService service) {
    }
}
