/*
 * Turns an order-status message into a toast and, for most message types, a dialog activity. The
 * start intent's extras decide the branch. Type 1 shows only a toast. Type 2 opens one of two
 * dialogs depending on IsContinueToWait. Type 3 passes all extras to
 * OrderStatusChangedDialogActivity. Any other value opens the notification dialog. Before starting
 * its activity, each dialog helper first broadcasts a kill action. The service does not support
 * binding.
 */
package com.norrinix.mall.flygood.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.norrinix.mall.flygood.activity.dialog.DoubleTimeOutDialogActivity;
import com.norrinix.mall.flygood.activity.dialog.NotificationDialogDialogActivity;
import com.norrinix.mall.flygood.activity.dialog.OrderStatusChangedDialogActivity;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;

public class ShowDialogService extends Service {
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Missing keys default to 0 or false, so an intent without MessageTypeId falls through to
		// the final branch.
		int MessageTypeId = intent.getExtras().getInt("MessageTypeId", 0);
		int OrderId = intent.getExtras().getInt("OrderId", 0);
		boolean IsContinueToWait = intent.getExtras().getBoolean("IsContinueToWait", false);
		// MessageTypeId 为1，新订单已被接单
		if (MessageTypeId == 1) {
			ShowDialogUtils.showShortLongToast(getApplicationContext(),
					"您的订单号为" + OrderId + "的订单已被接单！");
		} else if (MessageTypeId == 2) {
			// MessageTypeId 为2，订单被拒
			if (IsContinueToWait) {
				ShowDialogUtils.showShortLongToast(getApplicationContext(),
						"抱歉，您的订单号为" + OrderId + "的订单二次接单超时");
				// 二次接单超时，弹出二次超时对话框
				Bundle b = new Bundle();
				b.putString("UserName", intent.getExtras().getString("UserName"));
				b.putInt("MessageTypeId", intent.getExtras().getInt("MessageTypeId", 0));
				b.putInt("OrderId", intent.getExtras().getInt("OrderId", 0));
				b.putString("OrderTime", intent.getExtras().getString("OrderTime"));
				b.putString("OrderState", intent.getExtras().getString("OrderState"));
				b.putString("OrderMoney", intent.getExtras().getString("OrderMoney"));
				b.putString("OrderUrl", intent.getExtras().getString("OrderUrl"));
				// The bundle is rebuilt with only these keys; here IsContinueToWait defaults to
				// true, unlike the false default read above.
				b.putBoolean("IsContinueToWait", intent.getExtras().getBoolean("IsContinueToWait", true));
				showDoubleTimeOutDialogActivity(b);
			} else {
				ShowDialogUtils.showShortLongToast(getApplicationContext(),
						"抱歉，您的订单号为" + OrderId + "的订单暂无门店接单");
				// 首次订单无门店接单，二次等待
				Bundle b = new Bundle();
				b.putString("UserName", intent.getExtras().getString("UserName"));
				b.putInt("MessageTypeId", intent.getExtras().getInt("MessageTypeId", 0));
				b.putInt("OrderId", intent.getExtras().getInt("OrderId", 0));
				b.putString("OrderTime", intent.getExtras().getString("OrderTime"));
				b.putString("OrderState", intent.getExtras().getString("OrderState"));
				b.putString("OrderMoney", intent.getExtras().getString("OrderMoney"));
				b.putString("OrderUrl", intent.getExtras().getString("OrderUrl"));
				b.putBoolean("IsContinueToWait", intent.getExtras().getBoolean("IsContinueToWait", true));
				// Same keys as the branch above, but passed to OrderStatusChangedDialogActivity
				// instead of the double-timeout dialog.
				showDialogActivity(b);
			}
		} else if (MessageTypeId == 3) {
			// MessageTypeId为3,订单配送延迟
			ShowDialogUtils.showShortLongToast(getApplicationContext(),
					"抱歉，您的订单号为" + OrderId + "的订单因某些原因无法在预定时间内完成配送。");
			// Unlike type 2, every extra is forwarded unchanged.
			showDialogActivity(intent.getExtras());
		} else {
			// 其他情况，订单已被完成。
			ShowDialogUtils.showShortLongToast(getApplicationContext(),
					"您的订单号为" + OrderId + "的订单已完成配送。谢谢惠顾！");
			Intent dialogIntent = new Intent(getApplicationContext(), NotificationDialogDialogActivity.class);
			dialogIntent.putExtras(intent.getExtras());
			dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// service中启动activity必须设置
			startActivity(dialogIntent);
		}

		// With START_NOT_STICKY, the system does not recreate the service after its process is
		// killed.
		return START_NOT_STICKY;
	}
	
	/**
	 * 订单首次超时，进入二次等待的Activity
	 **/
	private void showDialogActivity(Bundle b) {
		// The kill broadcast goes out before the new activity starts, so a listening activity is
		// asked to close before this one opens.
		sendBroadcast(new Intent("killActivity_OrderUndealTwiceDialogActivity"));
		Intent intent = new Intent(getApplicationContext(),
				OrderStatusChangedDialogActivity.class);
		// 将Bundle对象转交给Intent
		intent.putExtras(b);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// service中启动activity必须设置
		startActivity(intent);
	}
	
	/**
	 * 订单二次超时，进入无门店接单界面Activity
	 **/
	private void showDoubleTimeOutDialogActivity(Bundle b) {
		// Same order as showDialogActivity, but with the other kill action and
		// DoubleTimeOutDialogActivity.
		sendBroadcast(new Intent("killActivity_OrderStatusChangedDialogActivity"));
		Intent intent = new Intent(getApplicationContext(),
				DoubleTimeOutDialogActivity.class);
		// 将Bundle对象转交给Intent
		intent.putExtras(b);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// service中启动activity必须设置
		startActivity(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
