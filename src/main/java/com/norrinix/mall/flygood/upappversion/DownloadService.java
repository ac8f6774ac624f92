/*
 * Background download of the new APK from MyApplication.apkUrl into a versioned file under
 * Constants.APK_PATH, with progress shown in an ongoing notification. On success the notification
 * is removed and the package installer is opened. On IOException a failure notification replaces
 * it. The static downloading flag is cleared in every case.
 */
package com.norrinix.mall.flygood.upappversion;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.norrinix.mall.flygood.MyApplication;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.utils.Constants;

import indi.amazing.kit.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包(MyApplication.apkUrl)，通知栏显示进度，下载完成后打开安装程序
 */
public class DownloadService extends IntentService {

	/**
	 * One id is shared by the progress and failure notifications, so the failure one replaces the
	 * progress bar.
	 */
	private static final int NOTIFY_ID = 3;

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// With no download address there is nothing to fetch, and the flag is not touched.
		if (TextUtils.isEmpty(MyApplication.apkUrl)) {
			return;
		}
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.download_notification_layout);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_download).setTicker("正在下载新版本").setOngoing(true)
				.setContent(views);
		// Version "2.1" gives a file named flygood_2.1.apk.
		File apk = new File(Constants.APK_PATH, "flygood_" + MyApplication.apkVersion + ".apk");
		try {
			download(nm, builder, views, apk);
			nm.cancel(NOTIFY_ID);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			// Needed because the activity is started from a service context, which has no task of
			// its own.
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(install);
		} catch (IOException e) {
			LogUtils.e("下载新版本失败: " + e);
			nm.notify(NOTIFY_ID, new NotificationCompat.Builder(this).setSmallIcon(android.R.drawable.stat_sys_download_done)
					.setContentTitle("下载新版本失败").setAutoCancel(true).getNotification());
		} finally {
			// isDownload is static, so calling the setter on a new instance clears the shared
			// flag.
			new MyApplication().setDownload(false);
		}
	}

	private void download(NotificationManager nm, NotificationCompat.Builder builder, RemoteViews views, File apk)
			throws IOException {
		// Creates the target folder first so that FileOutputStream can open the file.
		apk.getParentFile().mkdirs();
		HttpURLConnection connection = (HttpURLConnection) new URL(MyApplication.apkUrl).openConnection();
		try {
			// Any status other than 200 becomes an IOException, which the caller turns into the
			// failure notification.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// Length is -1 when the server sends none; then percent stays at 0 for the whole
			// download.
			int total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastPercent = -1;
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				done += n;
				// done is a long, so done * 100 cannot overflow on large files; 4096 of 8192 bytes
				// gives 50.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				// The notification is only updated when the whole percent changes, which caps
				// updates at about 101.
				if (percent != lastPercent) {
					lastPercent = percent;
					views.setProgressBar(R.id.progressbar, 100, percent, false);
					views.setTextViewText(R.id.tv_progress, percent + "%");
					nm.notify(NOTIFY_ID, builder.getNotification());
				}
			}
			out.close();
			in.close();
		} finally {
			connection.disconnect();
		}
	}
}
