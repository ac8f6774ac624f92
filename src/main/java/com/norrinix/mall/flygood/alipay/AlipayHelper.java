/*
 * Starts an Alipay payment from subject, body and total fee. The SDK call runs on a new thread,
 * and the raw result string comes back to the caller's Handler as a Message with what =
 * SDK_PAY_FLAG, which PayResult can then parse.
 */
package com.norrinix.mall.flygood.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付：在后台线程调用支付SDK，把结果交给调用者的 Handler (what = SDK_PAY_FLAG)
 */
public class AlipayHelper {

	public static final int SDK_PAY_FLAG = 1;

	public static void toAliPay(String subject, String body, String totalFee, final Activity activity,
			final Handler handler) {
		// Each value is wrapped in quotes, e.g. subject=\"Tea\"&body=\"Green\"&total_fee=\"0.01\".
		final String orderInfo = "subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + totalFee + "\"";
		// PayTask.pay blocks until the payment finishes, so it must not run on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// The handler delivers the message on its own looper thread, usually the UI thread
				// that created it.
				handler.sendMessage(msg);
			}
		}).start();
	}
}
