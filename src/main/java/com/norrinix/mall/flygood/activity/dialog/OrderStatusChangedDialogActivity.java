/*
 * Shows an order's time, number, amount and a state label chosen by MessageTypeId. From here the
 * user can open the order details, go to cancellation, or ask the server to keep waiting. For type
 * 2 a two-minute countdown is shown in seconds, and when it runs out a refund request is posted
 * automatically. Both network calls run asynchronously, store their outcome text in resultMessage
 * and post a message to the Handler. The Handler then dismisses the progress dialog, toasts the
 * text and closes the screen. The timer is cancelled before the continue-to-wait close and again
 * in onDestroy, and a kill broadcast received while resumed also closes the screen.
 */
package com.norrinix.mall.flygood.activity.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.CancelOrderActivity;
import com.norrinix.mall.flygood.activity.OrderDetailActivity;
import com.norrinix.mall.flygood.entity.CancelOrderHttpResp;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethod;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.LogUtils;
import indi.amazing.kit.utils.SeekableCountdownTimer;

import java.util.LinkedList;

public class OrderStatusChangedDialogActivity extends Activity {
	private String Url;

	private String Activity;

	private String Remark;

	private String ReceiveTime;

	private String UserName;

	private int MessageTypeId;

	private int OrderId;

	private String OrderMoney;

	private String OrderTime;

	private String OrderUrl;

	private String OrderState;

	/**
	 * Defaults to true when the extra is missing.
	 */
	boolean IsContinueToWait;
	MyBroadcastReceive broadcastReceive;
	private ProgressDialog progressdialog;
	/**
	 * Written by the HTTP callbacks and read by the handler right after they post; holds the
	 * server's message or a fallback text.
	 */
	String resultMessage;

	/**
	 * Sent as the Content field of the automatic refund request.
	 */
	String reason = "没有门店接单";
	/**
	 * 2 * 60 * 1000 = 120000 ms, the length of the accept-timeout countdown.
	 */
	private static final long COUNT_DOWN_START = 2 * 60 * 1000;
	/**
	 * One tick per second, so the label counts down once a second.
	 */
	private static final long COUNT_DOWN_INTERVAL = 1 * 1000;
	SeekableCountdownTimer timer;
	private static final int MSG_CANCEL_ORDER_RESULT = 1000;
	private static final int MSG_CONTINUE_TO_WAIT_RESULT = 1001;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_CANCEL_ORDER_RESULT:

				if (progressdialog != null && progressdialog.isShowing()) {
					progressdialog.dismiss();
					progressdialog = null;
				}
				if (!TextUtils.isEmpty(resultMessage)) {
					ShowDialogUtils.showShortShortToast(
							getApplicationContext(), resultMessage);
				}
				finishActivity();
				break;
			// Same cleanup as a cancellation, but the countdown is cancelled first so it cannot
			// fire a refund request after the user chose to keep waiting.
			case MSG_CONTINUE_TO_WAIT_RESULT:

				if (progressdialog != null && progressdialog.isShowing()) {
					progressdialog.dismiss();
					progressdialog = null;
				}
				if (!TextUtils.isEmpty(resultMessage)) {
					ShowDialogUtils.showShortShortToast(
							getApplicationContext(), resultMessage);
				}
				resetTimer();
				finishActivity();
				break;
			default:
				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_order_status_changed_dialog);
		getIntentExtra();

		bindData();
	}

	/**
	 * 获取上个页面传过来的信息
	 */
	private void getIntentExtra() {
		UserName = getIntent().getExtras().getString("UserName");
		MessageTypeId = getIntent().getExtras().getInt("MessageTypeId", 0);
		OrderId = getIntent().getExtras().getInt("OrderId", 0);
		OrderTime = getIntent().getExtras().getString("OrderTime");
		OrderState = getIntent().getExtras().getString("OrderState");
		OrderMoney = getIntent().getExtras().getString("OrderMoney");
		OrderUrl = getIntent().getExtras().getString("OrderUrl");
		IsContinueToWait = getIntent().getExtras().getBoolean(
				"IsContinueToWait", true);

	}

	private void bindData() {
		((TextView) findViewById(R.id.item_dialog_view_ordertime_tx))
				.setText("下单时间:" + OrderTime);
		((TextView) findViewById(R.id.item_dialog_view_code_tx))
				.setText(OrderId + "");
		((TextView) findViewById(R.id.item_dialog_view_money_tx))
				.setText(OrderMoney);
		// Type 2 is the accept timeout, the only case that starts the countdown; resetting first
		// stops any timer left from an earlier intent before a new one starts. Type 3 only changes
		// the label, and other values leave it as the layout sets it.
		if (MessageTypeId == 2) {
			((TextView) findViewById(R.id.item_dialog_view_state_tx))
					.setText("接单超时");
			resetTimer();
			startTimer();
		} else if (MessageTypeId == 3) {
			((TextView) findViewById(R.id.item_dialog_view_state_tx))
					.setText("配送超时");
		}

		((LinearLayout) findViewById(R.id.order_info_llt))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(
								OrderStatusChangedDialogActivity.this,
								OrderDetailActivity.class);
						// NEW_TASK is set on the intent for the new activity, which is started
						// from this dialog.
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mIntent.putExtra("order_id", OrderId);
						startActivity(mIntent);
						// Finishing leads to onDestroy, which cancels any running countdown.
						finishActivity();
					}
				});

		((Button) findViewById(R.id.item_dialog_view_wait_bt))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						continueToWait();
					}
				});

		((Button) findViewById(R.id.item_dialog_view_finish_bt))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Types 2 and 3 both open cancellation for this order; for any other type
						// the button only closes the dialog.
						if (MessageTypeId == 2) {
							Intent mIntent = new Intent(
									OrderStatusChangedDialogActivity.this,
									CancelOrderActivity.class);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mIntent.putExtra("order_id", OrderId);
							startActivity(mIntent);
						} else if (MessageTypeId == 3) {
							Intent mIntent = new Intent(
									OrderStatusChangedDialogActivity.this,
									CancelOrderActivity.class);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mIntent.putExtra("order_id", OrderId);
							startActivity(mIntent);
						}
						finishActivity();
					}
				});
	}

	/**
	 * Sends a GET with the order id and the URL-encoded user name in the query. The response is
	 * parsed into CancelOrderHttpResp. A non-empty server message is kept whether or not the call
	 * succeeded. Otherwise a default success or failure text is used, so a success with an empty
	 * message still shows the default success text. Every path, including a network failure, posts
	 * MSG_CONTINUE_TO_WAIT_RESULT.
	 */
	protected void continueToWait() {

		showProgressdialog("正在提交申请...");
		final String url = "http://" + Api.SHOP_HOST + "/api/v1/Order/SetOrderContinueToWait?orderId="
				+ OrderId + "&UserName=" + Uri.encode(UserName);

		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(this);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url),
				new HttpModelHandler<CancelOrderHttpResp>() {

					@Override
					protected void onSuccess(CancelOrderHttpResp data,
							Response res) {
						if (data != null) {
							LogUtils.e(data.toString());
						}
						if (data != null && data.IsSuccess) {
							if (!TextUtils.isEmpty(data.getMessage())) {
								resultMessage = data.getMessage();
							} else {
								resultMessage = "已成设置订单继续等待";
							}
						} else {
							if (data != null && !TextUtils.isEmpty(data.getMessage())) {
								resultMessage = data.getMessage();

							} else {
								resultMessage = "操作失败";
							}
						}
						handler.sendEmptyMessage(MSG_CONTINUE_TO_WAIT_RESULT);
					}

					@Override
					protected void onFailure(HttpException e, Response res) {
						LogUtils.d("Apache result onFailure: " + e);
						resultMessage = "操作失败";
						handler.sendEmptyMessage(MSG_CONTINUE_TO_WAIT_RESULT);
					}

				});
	}

	/**
	 * Builds a new timer each time, so callers reset the old one first to avoid two countdowns
	 * running at once.
	 */
	private void startTimer() {
		timer = new SeekableCountdownTimer(COUNT_DOWN_START,
				COUNT_DOWN_INTERVAL) {
			@Override
			public void onTick(long millisUntilFinished, int percent) {
				// Converts to whole seconds by integer division, for example 90500 ms becomes 90.
				refreshTimeView(millisUntilFinished / 1000);
			}

			@Override
			public void onFinish() {
				// countdown expired: submit the cancellation automatically
				doCancelOrder();
			}
		};
		timer.start();
	}

	/**
	 * Receives seconds, not milliseconds; a value of 0 is skipped, so the label never shows 0.
	 */
	private void refreshTimeView(long millisUntilFinished) {
		if (millisUntilFinished > 0) {
			((TextView) findViewById(R.id.tv_remainder_time))
					.setText(millisUntilFinished + "");
		}
	}

	protected void finishActivity() {
		finish();

	}

	/**
	 * Posts a URL-encoded form with the refund reason, the logged-in user's name and the order id
	 * as text. Its result handling mirrors continueToWait: the server message is used if present,
	 * otherwise a default success or failure text, and the outcome is posted as
	 * MSG_CANCEL_ORDER_RESULT, which closes the dialog.
	 */
	private void doCancelOrder() {
		showProgressdialog("正在提交申请...");
		final String url = "http://" + Api.SHOP_HOST + "/api/v1/Order/SubmitOrderRefound";

		Request req = new Request(url);
		req.setMethod(HttpMethod.Post);
		LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
		pList.add(new NameValuePair("Content", reason));
		pList.add(new NameValuePair("UserName", UserLoginHelper
				.getSimpleLoginUser(this).getUserName()));
		pList.add(new NameValuePair("OrderId", OrderId + ""));
		req.setHttpBody(new UrlEncodedFormBody(pList));
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(this);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(req, new HttpModelHandler<CancelOrderHttpResp>() {

			@Override
			protected void onSuccess(CancelOrderHttpResp data, Response res) {
				if (data != null) {
					LogUtils.e(data.toString());
				}
				if (data != null && data.IsSuccess) {
					if (!TextUtils.isEmpty(data.getMessage())) {
						resultMessage = data.getMessage();
					} else {
						resultMessage = "取消订单的申请已成功提交";
					}
				} else {
					if (data != null && !TextUtils.isEmpty(data.getMessage())) {
						resultMessage = data.getMessage();

					} else {
						resultMessage = "取消订单的申请失败";
					}
				}
				handler.sendEmptyMessage(MSG_CANCEL_ORDER_RESULT);
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				LogUtils.d("Apache result onFailure: " + e);
				resultMessage = "取消订单的申请失败";
				handler.sendEmptyMessage(MSG_CANCEL_ORDER_RESULT);
			}

		});
	}

	/**
	 * Each call replaces the field with a new dialog, and the handler dismisses whichever one is
	 * current.
	 */
	public void showProgressdialog(String message) {
		progressdialog = new ProgressDialog(this);
		progressdialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_APPLICATION);
		progressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressdialog.setMessage(message);
		progressdialog.setIndeterminate(false);
		// Cancelable, so the user can dismiss the spinner before the response arrives; the handler
		// then skips dismissing it because it is no longer showing.
		progressdialog.setCancelable(true);
		progressdialog.show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent must be stored before getIntentExtra reads it; bindData then resets and
		// restarts the countdown for type 2.
		setIntent(intent);
		getIntentExtra();
		bindData();
	}

	/**
	 * Safe to call repeatedly: it cancels and clears the timer only when one exists.
	 */
	protected void resetTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The receiver is live only while resumed, and the null check prevents registering it
		// twice.
		if (broadcastReceive == null) {
			broadcastReceive = new MyBroadcastReceive();
			registerReceiver(broadcastReceive, new IntentFilter(
					"killActivity_OrderStatusChangedDialogActivity"));
		}
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("订单状态变化的弹出框");
	}

	@Override
	protected void onPause() {
		if (broadcastReceive != null) {
			unregisterReceiver(broadcastReceive);
			broadcastReceive = null;
		}
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("订单状态变化的弹出框");
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it cannot trigger a refund request after the screen is gone.
		resetTimer();
		super.onDestroy();
	}

	/**
	 * Every key-down is reported as handled, so back cannot close the dialog and the user must
	 * choose an action.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截默认的返回键监听
		return true;
	}

	private class MyBroadcastReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			finish();

		}

	}

}
