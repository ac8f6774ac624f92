/*
 * Stand-in for the push SDK's internal download completion callback, in its plainest form.
 */
package cn.jpush.android.service;

class CompletionCallback {

    CompletionCallback(DownloadService service, boolean background, int notificationId) {
    }
}
