/*
 * Static UI helpers that each take a Context and build and show their widget at once: a spinner
 * ProgressDialog, two Toasts with a custom layout, two status-bar notifications and an update
 * AlertDialog, plus a reflective switch that makes overflow menu icons visible. The only shared
 * state is the two notification id fields, which decide which posted notification a later call
 * replaces. Each notification carries a PendingIntent that opens a fixed activity when tapped. The
 * update dialog either hands the download to DownloadService or, for a forced update, exits the
 * app through AppManager.
 */
package com.norrinix.mall.flygood.utils;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.norrinix.mall.flygood.MyApplication;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.PushMessageInfo;
import com.norrinix.mall.flygood.activity.MessageListActivity;
import com.norrinix.mall.flygood.activity.UserFeedbackActivity;
import com.norrinix.mall.flygood.upappversion.DownloadService;

import indi.amazing.kit.utils.AppManager;

import java.lang.reflect.Method;

/**
 * 工具类：（Toast信息，Dialog 及更新提示）
 * 
 * <pre>
 * showNotificationFeedback(..)   : 显示手机通知栏消息
 * </pre>
 */
public class ShowDialogUtils {

	/**
	 * Ids passed to NotificationManager.notify: posting again with the same id replaces the shown
	 * notification instead of adding another, so all push messages share one slot and all feedback
	 * alerts share another. They are public and not final, so any code can reassign them.
	 */
	public static int MessgeBox_notifyId = 2;
	public static int Feedback_notifyId = 1;

	/**
	 * 功能：显示Actionbar 右边的Menu项目
	 * 
	 * @param featureId
	 * @param menu
	 */
	public static void setOverflowIconVisible(int featureId, Menu menu) {
		// Acts only for the action bar feature. The icon flag lives on the internal MenuBuilder
		// class, matched here by its simple name, so other Menu implementations are left alone.
		// Any reflection failure is swallowed and the icons simply stay hidden.
		if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
			if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
				try {
					Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
					m.setAccessible(true);
					m.invoke(menu, true);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 功能：显示加载框 <br>
	 * 注意：1.因为是全屏的浮窗ProgressDialog 不能在四大组件之中的BroadcastReceiver之中使用;
	 * 
	 * @param c
	 * @param str
	 * @return 加载框，c 为 null 时返回 null
	 */
	public static ProgressDialog showProgressdialog(final Context c, String str) {
		final ProgressDialog progressdialog;
		// A null context yields null instead of a dialog, so callers must check before dismissing.
		if (c == null) {
			return null;
		}
		progressdialog = new ProgressDialog(c);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage(str);
		progressdialog.setIndeterminate(false);
		// Cancelable, so the back key dismisses the spinner even while the work it covers goes on.
		progressdialog.setCancelable(true);
		progressdialog.show();
		return progressdialog;
	}

	/**
	 * 功能：在通知栏显示新的推送消息，点击打开消息列表
	 * 
	 * @param context
	 * @param message
	 *            推送消息(PushMessageInfo)
	 */
	public static void showNotificationMessgeBox(final Context context, Object message) {
		// Any other object, null included, goes through String.valueOf, so a null message is shown
		// as "null".
		String content = message instanceof PushMessageInfo ? ((PushMessageInfo) message).getContent() : String.valueOf(message);
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, MessageListActivity.class);
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
				.setContentTitle(context.getResources().getString(R.string.messagebox_notification_ticker_tx))
				.setContentText(content).setContentIntent(mPendingIntent)
				.setTicker(context.getResources().getString(R.string.messagebox_notification_ticker_tx))
				.setWhen(System.currentTimeMillis()).setAutoCancel(true).setSmallIcon(R.drawable.ic_launcher);
		mNotificationManager.notify(MessgeBox_notifyId, mBuilder.getNotification());
	}

	/**
	 * 功能：显示手机通知栏消息
	 * 
	 * @param context
	 * @param message
	 * @param count
	 *            消息条数
	 */
	public static void showNotificationFeedback(final Context context, String message, int count) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

		Intent intent = new Intent(context, UserFeedbackActivity.class);
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		// The title carries the count in parentheses; for example, count 3 gives the title string
		// followed by "(3)".
		mBuilder.setContentTitle(context.getResources().getString(R.string.feedback_notification_title_tx) + "(" + count + ")")
				.setContentText(message).setContentIntent(mPendingIntent).setNumber(1)
				.setTicker(context.getResources().getString(R.string.feedback_notification_ticker_tx))
				.setWhen(System.currentTimeMillis()).setAutoCancel(true).setOngoing(false).setDefaults(Notification.DEFAULT_VIBRATE)// 震动效果
				.setSmallIcon(R.drawable.ic_launcher);
		mNotificationManager.notify(Feedback_notifyId, mBuilder.getNotification());
	}

	/**
	 * 功能：显示短时间的Toast信息
	 * 
	 * @param context
	 * @param message
	 */
	public static void showShortShortToast(final Context context, final String message) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent view; setView below makes the Toast its holder.
		View layout = inflater.inflate(R.layout.custom_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.toast_message);
		text.setText(message);

		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		// Anchored to the bottom edge and raised 300 pixels above it.
		toast.setGravity(Gravity.BOTTOM, 0, 300);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * 功能：显示较长时间的Toast信息
	 * 
	 * @param context
	 * @param message
	 */
	public static void showShortLongToast(final Context context, final String message) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same custom layout and placement as the short variant; only the duration differs.
		View layout = inflater.inflate(R.layout.custom_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.toast_message);
		text.setText(message);

		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM, 0, 300);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * 功能：显示有关更新的显示
	 * 
	 * @param exitApp
	 *            是否强制更新（取消时退出应用）
	 * @param mContext
	 * @param mInstructions
	 *            更新说明
	 */
	public static void showUpdateDialog(final boolean exitApp, final Context mContext, final String mInstructions) {
		String str = "取消";

		// A forced update labels the negative button "退出" instead of "取消", because that button
		// then closes the whole app.
		if (exitApp) {
			str = "退出";
		}
		final String negativeText = str;

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("检测到新版本(v " + MyApplication.apkVersion + ")");
		builder.setMessage(mInstructions + "\n是否下载更新?");
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MyApplication myApp = new MyApplication();
				myApp.setDownload(true);

				// The download itself runs in DownloadService; this click only starts the service,
				// and the dialog dismisses itself.
				Intent it = new Intent(mContext, DownloadService.class);
				mContext.startService(it);
			}
		}).setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// When the update is optional, the negative button does nothing beyond the
				// automatic dismissal.
				if (exitApp)
					AppManager.getInstance().exitApp(mContext);
			}
		});
		builder.show();
	}

}
