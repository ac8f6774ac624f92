/*
 * Bridges to the Umeng feedback SDK in two separate ways. One call starts an asynchronous sync of
 * the default feedback conversation and passes new replies to MyUserFeedBackSyncListener. The
 * other builds a JSON string of device identifiers for feedback reports.
 */
package com.norrinix.mall.flygood.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norrinix.mall.flygood.listeners.MyUserFeedBackSyncListener;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import org.json.JSONObject;

public class UmengUtils {
	/**
	 * 功能： 获取Umeng Feedback 反馈信息
	 * 
	 * @param c
	 */
	public static void getUmengFeedbackData(Context c) {
		FeedbackAgent agent = new FeedbackAgent(c);

		MyUserFeedBackSyncListener mSyncListener;
		mSyncListener = new MyUserFeedBackSyncListener(c); // 处理同步之后的收到的新反馈(异步
															// 任务)

		Conversation con = agent.getDefaultConversation();
		// Returns at once; results arrive later in the listener, which was built with the same
		// context.
		con.sync(mSyncListener);
	}

	/**
	 * 功能：获取当前设备标识信息，用于Umeng Feedback 传递给服务器
	 * 
	 * @param context
	 * @return 设备信息的JSON字符串，出错时返回 null
	 */
	public static String getUmengDeviceInfo(Context context) {
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			// The identifier falls back in order: telephony device id, then Wi-Fi MAC, then
			// ANDROID_ID. The "mac" key keeps the raw MAC in every case.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);

			return json.toString();
		} catch (Exception e) {
			// Any failure, such as a missing phone-state permission or a null system service, is
			// logged and the method returns null.
			e.printStackTrace();
		}

		return null;
	}
}
