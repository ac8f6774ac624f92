/*
 * Runs queued download tasks for push messages on the IntentService worker thread and reports
 * their progress and outcome through status-bar notifications. onHandleIntent reads a DownloadTask
 * from the intent, checks storage and flags, and adds the task to the static pendingTasks queue.
 * It then hands the task to a TaskWatchdog with a CompletionCallback. The static helpers
 * showResultNotification and handleDownloadComplete take the service as an argument and use its
 * notificationManager, so they need a service on which onCreate has run. Package tasks branch on
 * DownloadGate.isMet, which picks between a progress notification, an install, or a notification
 * routed to PushReceiver.
 */
package cn.jpush.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

	/**
	 * Static, so tasks outlive any one service instance; onHandleIntent adds tasks here, and
	 * dispatchPending drains the queue and re-queues the tasks it does not start.
	 */
	public static ConcurrentLinkedQueue<DownloadTask> pendingTasks;

	/**
	 * Static and created only once in onCreate, so every TaskWatchdog from every service instance
	 * gets the same Bundle.
	 */
	private static Bundle sharedBundle;
	/**
	 * Zero means no custom layout, and onCreate replaces it only when the resource lookup returns
	 * entries; a key missing from the map can leave it null, which updateProgressNotification
	 * checks.
	 */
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
		int count = pendingTasks.size();
		new StringBuilder(strings[1]).append(count).toString();
		JLog.debug();

		ArrayList<DownloadTask> waiting = new ArrayList<DownloadTask>();
		DownloadTask task = null;

		// Non-resumable tasks are held in a separate list until the loop ends, because offering
		// them back while polling would hand them back to poll and the loop would never finish.
		while ((task = pendingTasks.poll()) != null) {
			if (task.resumable) {
				new StringBuilder(strings[0]).append(task.messageId).toString();

				JLog.debug();
				ServiceInterface.startDownload(ctx, task);
			} else {
				JLog.verbose();
				waiting.add(task);
			}
		}
		int j = waiting.size();

		for (int k = 0; k < j; k++) {
			DownloadTask waitingTask = waiting.get(k);
			pendingTasks.offer(waitingTask);
		}
	}

	/**
	 * Builds the ongoing notification once per service instance and updates it on later calls;
	 * with the custom layout, the title and icon are set only when the RemoteViews is first
	 * created.
	 */
	final void updateProgressNotification(DownloadTask task, int notificationId, long downloaded, long total) {
		if (notification == null) {
			notification = new Notification();
			notification.icon = android.R.drawable.stat_sys_download;
			notification.when = System.currentTimeMillis();
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			notification.defaults = Notification.DEFAULT_LIGHTS;
			Intent intent = new Intent();
			PendingIntent pendingintent = PendingIntent.getActivity(getApplicationContext(), notificationId,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = pendingintent;
		}
		String title = task.title;
		String text = strings[2];
		// For example, 512 of 2048 bytes gives 25. When total is 0, the float division gives NaN,
		// which casts to 0, so the progress bar shows empty.
		int percent = (int) ((float) downloaded / (float) total * 100F);
		// The percentage is added to the plain text only when the total size is known.
		if (total > 0L) {
			text = new StringBuilder(String.valueOf(text)).append(percent).append("")
					.toString();
		}

		// The custom RemoteViews path runs only when onCreate found a positive layout id;
		// otherwise the platform's standard title/text layout is used.
		if (layoutId != null && layoutId.intValue() > 0) {
			if (remoteViews == null) {
				remoteViews = new RemoteViews(getPackageName(), layoutId
						.intValue());
				remoteViews.setTextViewText(titleViewId.intValue(), title);
				remoteViews.setImageViewResource(iconViewId.intValue(),
						AppContext.iconResId);
			}
			remoteViews.setTextViewText(percentViewId.intValue(), (new StringBuilder())
					.append(percent).append("").toString());
			remoteViews.setProgressBar(progressViewId.intValue(), 100, percent, false);
			notification.contentView = remoteViews;
		} else {
			Intent contentIntent = new Intent();
			PendingIntent pendingContentIntent = PendingIntent.getActivity(getApplicationContext(), notificationId,
					contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(this, title, text, pendingContentIntent);
		}
		notificationManager.notify(notificationId, notification);
	}

	final void showTaskNotification(DownloadTask task, boolean conditionMet) {

		boolean flagged = task.isFlagged();
		boolean isPackage = task.isPackage();

		boolean toReceiver = false;
		Intent intent;
		// A package whose gate condition is not met is sent to PushReceiver with the task
		// attached, and the text depends on isFlagged. Every other case uses the intent that
		// DeviceInfo builds.
		if (isPackage && !conditionMet) {
			toReceiver = true;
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
		// The second argument is 0 here and 1 for the progress notification in onHandleIntent.
		int notificationId = NotificationHelper.getNotificationId(task, 0);
		Notification taskNotification = NotificationHelper.buildNotification(
				getApplicationContext(), notificationId, intent, task, flagged, toReceiver);
		if (taskNotification == null) {
			JLog.error();
		} else {
			notificationManager.notify(notificationId, taskNotification);
		}
	}

	/**
	 * Shows the outcome of a download; for retryable results the notification
	 * starts the download again.
	 */
	static void showResultNotification(DownloadService service, int id,
			DownloadTask task, int resultCode) {
		// Result code 0 and background tasks show nothing. Codes 2 and 3 give an insistent
		// notification, code 1 gives an ongoing one, and any other code returns without notifying.
		if (resultCode != 0 && !task.isBackground()) {
			int flags = Notification.FLAG_INSISTENT;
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
				flags = Notification.FLAG_ONGOING_EVENT;
			}
			String title = task.title;
			Intent intent = new Intent();
			// For retryable codes the pending intent targets this service with the task attached
			// and retryState set to -1, so tapping the notification delivers the task to
			// onHandleIntent again; otherwise the intent is empty.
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
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			resultNotification.setLatestEventInfo(service.getApplicationContext(),
					title, message, pendingintent);
			service.notificationManager.notify(id, resultNotification);
		}
	}

	static void handleDownloadComplete(DownloadService service, DownloadTask task) {
		if (task.isBackground()) {
			// Background tasks show no notification here; DeviceInfo.processTask handles them.
			DeviceInfo.processTask(service.getApplicationContext(), task);
		} else {
			String path = task.getFilePath();
			if (task.isPackage() && !TextUtils.isEmpty(path)) {
				PackageDownloadTask packageTask = (PackageDownloadTask) task;
				String source = packageTask.hasSourceName ? packageTask.sourceName
						: strings[17];
				PackageInfo info = null;
				try {
					// A parse failure is logged and leaves info null, which leads to the fallback
					// to the package name stored in the task.
					info = service.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_CONFIGURATIONS);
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
						TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(packageTask.packageName)
								? packageTask.packageName : packageName, source);
				// When the gate is met, only the notification built by DeviceInfo is shown, and
				// notifyOnComplete and installOnComplete are ignored.
				if (DownloadGate.isMet(packageTask.conditionKey,
						packageTask.conditionValue, service.getApplicationContext())) {
					service.showTaskNotification(task, true);
				} else {
					if (packageTask.notifyOnComplete) {
						service.showTaskNotification(task, false);
					}
					if (packageTask.installOnComplete) {
						DeviceInfo.installApk(service.getApplicationContext(), path);
					}
					if (!packageTask.notifyOnComplete && !packageTask.installOnComplete) {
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

		// The NotificationManager must be set before any notification method runs, including the
		// static helpers that read service.notificationManager.
		notificationManager = (NotificationManager) getSystemService(strings[8]);
		if (sharedBundle == null) {
			sharedBundle = new Bundle();
		}
		
		try {
			// The constructor sets layoutId to 0, so this resource lookup runs on each new service
			// instance. A failure is logged and leaves the ids at their defaults.
			if (layoutId.intValue() == 0) {
				HashMap<String, Integer> layoutIds = NotificationHelper.getResourceIds(
						strings[10], new String[] { strings[11] });
				if (layoutIds.size() > 0) {
					layoutId = layoutIds.get(strings[11]);
				}

				HashMap<String, Integer> viewIds = NotificationHelper.getResourceIds(
						strings[7], new String[]{strings[5],
								strings[6], strings[4], strings[9] });

				if (viewIds.size() > 0) {
					titleViewId = viewIds.get(strings[5]);
					progressViewId = viewIds.get(strings[6]);
					iconViewId = viewIds.get(strings[4]);
					percentViewId = viewIds.get(strings[9]);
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

		// onHandleIntent runs on the IntentService worker thread, one intent at a time, and
		// currentTask is overwritten on each call.
		currentTask = (DownloadTask) intent.getSerializableExtra(strings[14]);

		if (currentTask == null) {
			JLog.warn();
			return;
		}
		// When external storage is not in the expected state, the task is not queued; errorHandler
		// is sent message 0 instead.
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

		// contains relies on DownloadTask equality, so a task delivered again, for example from a
		// retry notification, is not queued twice.
		if (!pendingTasks.contains(currentTask)) {
			pendingTasks.offer(currentTask);
		}

		int id = NotificationHelper.getNotificationId(currentTask, 1);

		DownloadTask task = currentTask;
		// The flag is true for background tasks, for package tasks whose gate is met, and for
		// media tasks, and it goes to CompletionCallback. A package task whose gate is not met
		// gets an empty progress notification straight away.
		boolean flag = false;

		if (task.isBackground()) {
			flag = true;
		} else {
			boolean conditionMet = false;
			if (task.isPackage()) {
				conditionMet = false;
				PackageDownloadTask packageTask = (PackageDownloadTask) task;
				if (!DownloadGate.isMet(packageTask.conditionKey,
						packageTask.conditionValue, this)) {
					updateProgressNotification(task, id, 0L, 0L);
					conditionMet = false;
				} else {
					conditionMet = true;
				}
			}
			if (conditionMet || task.isMedia()) {
				flag = true;
			}
		}

		// Lowers the priority of the IntentService worker thread before the watchdog is created on
		// it.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		new TaskWatchdog(this, currentTask, sharedBundle,
				new CompletionCallback(this, flag, id), 3000);
	}
	
	static final String[] strings;

	static {
		// Each entry is passed through decode when the class loads, and pendingTasks is created in
		// the same block.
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
