package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.AppContext;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.DownloadGate;
import cn.jpush.android.data.DownloadTask;
import cn.jpush.android.data.PackageDownloadTask;
import cn.jpush.android.data.TaskRecorder;
import cn.jpush.android.util.DeviceInfo;
import cn.jpush.android.util.JLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends IntentService {

	public static ConcurrentLinkedQueue<DownloadTask> pendingTasks;

	private static Bundle sharedBundle;
	private Integer layoutId;
	private Integer titleViewId;
	private Integer progressViewId;
	private Integer iconViewId;
	private Integer percentViewId;

	private Notification notification;
	NotificationManager notificationManager;
	DownloadTask currentTask;
	private RemoteViews remoteViews;

	Handler uiHandler;
	private StorageErrorHandler errorHandler;

	public DownloadService() {
		super(strings[3]);

		titleViewId = 0;
		progressViewId = 0;
		iconViewId = 0;
		percentViewId = 0;
		layoutId = 0;
		uiHandler = new ProgressHandler(this);
	}

	/**
	 * Hands resumable queued tasks to the service and keeps the others queued.
	 * 
	 * @param ctx
	 */
	public static void dispatchPending(Context ctx) {
		int i = pendingTasks.size();
		new StringBuilder(strings[1]).append(i).toString();
		JLog.debug();

		ArrayList<DownloadTask> alist = new ArrayList<DownloadTask>();
		DownloadTask task = null;

		while ((task = pendingTasks.poll()) != null) {
			if (task.resumable) {
				new StringBuilder(strings[0]).append(task.messageId).toString();

				JLog.debug();
				ServiceInterface.startDownload(ctx, task);
			} else {
				JLog.verbose();
				alist.add(task);
			}
		}
		ArrayList<DownloadTask> alist2 = alist;
		int j = alist2.size();

		for (int k = 0; k < j; k++) {
			DownloadTask downloadtask2 = alist2.get(k);
			pendingTasks.offer(downloadtask2);
		}
	}

	final void updateProgressNotification(DownloadTask task, int i, long l, long l1) {
		if (notification == null) {
			notification = new Notification();
			notification.icon = android.R.drawable.stat_sys_download;
			notification.when = System.currentTimeMillis();
			notification.flags = 2;
			notification.defaults = 4;
			Intent intent = new Intent();
			PendingIntent pendingintent = PendingIntent.getActivity(getApplicationContext(), i,
					intent, 0x8000000);
			notification.contentIntent = pendingintent;
		}
		String s = task.title;
		String s1 = strings[2];
		int j = (int) ((float) l / (float) l1 * 100F);
		if (l1 > 0L) {
			s1 = new StringBuilder(String.valueOf(s1)).append(j).append("")
					.toString();
		}

		if (layoutId != null && layoutId.intValue() > 0) {
			if (remoteViews == null) {
				remoteViews = new RemoteViews(getPackageName(), layoutId
						.intValue());
				remoteViews.setTextViewText(titleViewId.intValue(), s);
				remoteViews.setImageViewResource(iconViewId.intValue(),
						AppContext.iconResId);
			}
			remoteViews.setTextViewText(percentViewId.intValue(), (new StringBuilder())
					.append(j).append("").toString());
			remoteViews.setProgressBar(progressViewId.intValue(), 100, j, false);
			notification.contentView = remoteViews;
		} else {
			Intent intent1 = new Intent();
			PendingIntent pendingintent1 = PendingIntent.getActivity(getApplicationContext(), i,
					intent1, 0x8000000);
			notification.setLatestEventInfo(this, s, s1, pendingintent1);
		}
		notificationManager.notify(i, notification);
	}

	final void showTaskNotification(DownloadTask task, boolean flag) {

		boolean flag1 = task.isFlagged();
		boolean flag2 = task.isPackage();

		boolean flag3 = false;
		Intent intent;
		if (flag2 && !flag) {
			flag3 = true;
			intent = new Intent();
			intent.putExtra(strings[14], task);
			intent.setClass(getApplicationContext(), PushReceiver.class);
			intent.setAction(strings[15]);
			if (task.isFlagged()) {
				task.notificationText = strings[13];
			} else {
				task.notificationText = strings[12];
			}
		} else {
			intent = DeviceInfo.buildIntent(getApplicationContext(), task, false);
		}
		int i = NotificationHelper.getNotificationId(task, 0);
		Notification notification1 = NotificationHelper.buildNotification(
				getApplicationContext(), i, intent, task, flag1, flag3);
		if (notification1 == null) {
			JLog.error();
		} else {
			notificationManager.notify(i, notification1);
		}
	}

	/**
	 * Shows the outcome of a download; for retryable results the notification
	 * starts the download again.
	 */
	static void showResultNotification(DownloadService service, int id,
			DownloadTask task, int resultCode) {
		if (resultCode != 0 && !task.isBackground()) {
			int flags = 4;
			String message;
			if (2 == resultCode) {
				message = strings[19];
			} else if (3 == resultCode) {
				message = strings[21];
			} else {
				if (1 != resultCode) {
					return;
				}
				message = strings[20];
				flags = 2;
			}
			String title = task.title;
			Intent intent = new Intent();
			if (TaskWatchdog.isRetryable(resultCode)) {
				intent.setClass(service.getApplicationContext(), DownloadService.class);
				task.retryState = -1;
				intent.putExtra(strings[14], task);
			}
			Notification resultNotification = new Notification();
			resultNotification.icon = android.R.drawable.stat_sys_download_done;
			resultNotification.when = System.currentTimeMillis();
			resultNotification.flags = flags;
			PendingIntent pendingintent = PendingIntent.getService(service, id,
					intent, 0x8000000);
			resultNotification.setLatestEventInfo(service.getApplicationContext(),
					title, message, pendingintent);
			service.notificationManager.notify(id, resultNotification);
		}
	}

	static void handleDownloadComplete(DownloadService service, DownloadTask task) {
		if (task.isBackground()) {
			DeviceInfo.processTask(service.getApplicationContext(), task);
		} else {
			String path = task.getFilePath();
			if (task.isPackage() && !TextUtils.isEmpty(path)) {
				PackageDownloadTask packagedownloadtask = (PackageDownloadTask) task;
				String source = packagedownloadtask.hasSourceName ? packagedownloadtask.sourceName
						: strings[17];
				PackageInfo info = null;
				try {
					info = service.getPackageManager().getPackageArchiveInfo(path, 16384);
				} catch (Exception e) {
					JLog.logException();
				}
				String packageName;
				if (info != null) {
					packageName = info.packageName;
				} else {
					packageName = "";
				}
				TaskRecorder.record(service, task,
						TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(packagedownloadtask.packageName)
								? packagedownloadtask.packageName : packageName, source);
				if (DownloadGate.isMet(packagedownloadtask.conditionKey,
						packagedownloadtask.conditionValue, service.getApplicationContext())) {
					service.showTaskNotification(task, true);
				} else {
					if (packagedownloadtask.notifyOnComplete) {
						service.showTaskNotification(task, false);
					}
					if (packagedownloadtask.installOnComplete) {
						DeviceInfo.installApk(service.getApplicationContext(), path);
					}
					if (!packagedownloadtask.notifyOnComplete && !packagedownloadtask.installOnComplete) {
						JLog.debug();
					}
				}
			} else if (task.isMedia() && !TextUtils.isEmpty(path)) {
				service.showTaskNotification(task, false);
			} else {
				new StringBuilder(strings[16]).append(path).toString();
				JLog.debug();
			}
		}
	}
	
	public static boolean hasPendingTasks() {
		return pendingTasks.size() > 0;
	}

	@Override
	public void onCreate() {
		JLog.debug();
		super.onCreate();

		errorHandler = new StorageErrorHandler(this,
				getApplicationContext());

		notificationManager = (NotificationManager) getSystemService(strings[8]);
		if (sharedBundle == null) {
			sharedBundle = new Bundle();
		}
		
		try {
			if (layoutId.intValue() == 0) {
				HashMap<String, Integer> hashmap = NotificationHelper.getResourceIds(
						strings[10], new String[] { strings[11] });
				if (hashmap.size() > 0) {
					layoutId = (Integer) hashmap.get(strings[11]);
				}

				HashMap<String, Integer> hashmap1 = NotificationHelper.getResourceIds(
						strings[7], new String[]{strings[5],
								strings[6], strings[4], strings[9] });

				if (hashmap1.size() > 0) {
					titleViewId = (Integer) hashmap1.get(strings[5]);
					progressViewId = (Integer) hashmap1.get(strings[6]);
					iconViewId = (Integer) hashmap1.get(strings[4]);
					percentViewId = (Integer) hashmap1.get(strings[9]);
				}
			}
		} catch (Exception e) {
			JLog.logException();
		}
	}

	@Override
	public void onDestroy() {
		JLog.debug();
		super.onDestroy();
	}

	/**
	 * Start a new( or existed downloading ) task, and schedule it
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		JLog.debug();

		currentTask = (DownloadTask) intent.getSerializableExtra(strings[14]);

		if (currentTask == null) {
			JLog.warn();
			return;
		}
		if (!Environment.getExternalStorageState().equals(strings[18])) {
			JLog.warn();
			errorHandler.sendEmptyMessage(0);
			return;
		}
		if (currentTask.skipDownload) {
			JLog.debug();
			return;
		}

		if (currentTask.reportOnStart) {
			ServiceInterface.reportAction(
					currentTask.messageId, 1012, this);
		}

		if (!pendingTasks.contains(currentTask)) {
			pendingTasks.offer(currentTask);
		}

		int id = NotificationHelper.getNotificationId(currentTask, 1);

		DownloadTask task = currentTask;
		boolean flag = false;

		if (task.isBackground()) {
			flag = true;
		} else {
			boolean flag1 = false;
			if (task.isPackage()) {
				flag1 = false;
				PackageDownloadTask packagedownloadtask = (PackageDownloadTask) task;
				if (!DownloadGate.isMet(packagedownloadtask.conditionKey,
						packagedownloadtask.conditionValue, this)) {
					updateProgressNotification(task, id, 0L, 0L);
					flag1 = false;
				} else {
					flag1 = true;
				}
			}
			if (flag1 || task.isMedia()) {
				flag = true;
			}
		}

		Thread thread = Thread.currentThread();
		int priority = 1;
		thread.setPriority(priority);

		new TaskWatchdog(this, currentTask, sharedBundle,
				new CompletionCallback(this, flag, id), 3000);
	}
	
	static final String[] strings;

	static {
		String[] as = new String[22];
		as[0] = decode("");
		as[1] = decode("");
		as[2] = decode("");
		as[3] = decode("");
		as[4] = decode("");
		as[5] = decode("");
		as[6] = decode("");
		as[7] = decode("");
		as[8] = decode("");
		as[9] = decode("");
		as[10] = decode("");
		as[11] = decode("");
		as[12] = decode("");
		as[13] = decode("");
		as[14] = decode("");
		as[15] = decode("");
		as[16] = decode("");
		as[17] = decode("");
		as[18] = decode("");
		as[19] = decode("");
		as[20] = decode("");
		as[21] = decode("");
		strings = as;
		pendingTasks = new ConcurrentLinkedQueue<DownloadTask>();
	}

	// XORs each character with a five-step repeating key
	private static String decode(String s) {
		char[] ac = s.toCharArray();
		for (int l = 0; l < ac.length; l++) {
			int key;
			switch (l % 5) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 8;
				break;
			default:
				key = 17;
				break;
			}
			ac[l] = (char) (key ^ ac[l]);
		}
		return new String(ac).intern();
	}
}
