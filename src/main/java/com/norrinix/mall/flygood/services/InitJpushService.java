/*
 * Each start intent is handled on the IntentService worker thread. The push SDK is initialised,
 * and the code makes sure a push registration ID is stored in shared preferences. If a user is
 * logged in, that ID is reported to the shop server together with the user name. A stored ID is
 * reused; otherwise the SDK is polled until it returns a non-empty ID, which is saved before it is
 * sent. Sending is a synchronous GET, repeated while the network is down or the request fails, for
 * at most 1000 attempts.
 */
package com.norrinix.mall.flygood.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.utils.api.Api;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;

import indi.amazing.kit.utils.LogUtils;

public class InitJpushService extends IntentService {
	private static String TAG = "InitJpushService";
	/**
	 * Outcome of the last send attempt: 1 after a request without exception, otherwise 0. It
	 * controls the retry loop in sendRegistrationIDToService.
	 */
	int resultCode = 0;

	public InitJpushService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent workIntent) {
		LogUtils.d("Start Init Jpush Service");

		// Init runs before the lookup below, which asks the same SDK for its registration ID.
		JPushInterface.init(getApplicationContext()); // 极光推送
		// 判断是否需要更新RegistrationId到服务器。
		updateRegistrationIdIfNeeded();
	}

	/**
	 * 判断是否需要更新RegistrationId到服务器。用户已登录时，提交RegistrationId。
	 */
	private void updateRegistrationIdIfNeeded() {
		SharedPreferences sp = getSharedPreferences(Constants.SHARED_PREFS_FILE, MODE_PRIVATE);
		String savedRegistrationId = sp.getString(Constants.SP_KEY_JPUSH_REGISTRATION_ID, null);
		System.out.println("RegistrationId:" + savedRegistrationId);

		if (TextUtils.isEmpty(savedRegistrationId)) {
			// 没有取到过极光的注册码，从头来过。
			// 循环取得极光的RegistrationId
			String registrationId = "";
			int i = 0;

			// Polls without pausing until the SDK returns a non-empty ID; i counts the calls but
			// does not end the loop.
			do {
				i++;
				registrationId = JPushInterface.getRegistrationID(getApplicationContext());
			} while (TextUtils.isEmpty(registrationId));
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(Constants.SP_KEY_JPUSH_REGISTRATION_ID, registrationId);
			// The ID is committed before any send, so on later runs the else branch resends the
			// stored value.
			editor.commit();
			// 如果用户是已登录用户，那么，需要发送RegistrationId到自己服务器上
			if (UserLoginHelper.isUserLogined(getApplicationContext())) {
				sendRegistrationIDToService(UserLoginHelper.getSimpleLoginUser(getApplicationContext()).getUserName(),
						registrationId);
			}
			return;
		} else {
			if (UserLoginHelper.isUserLogined(getApplicationContext())) {
				// 如果用户是已登录用户，那么，需要发送RegistrationId到自己服务器上
				sendRegistrationIDToService(UserLoginHelper.getSimpleLoginUser(getApplicationContext()).getUserName(),
						savedRegistrationId);
			}
		}
	}

	/**
	 * 发送注册token 到服务器进行绑定
	 *
	 * @param customerName
	 *            用户名
	 * @param Registration_Id
	 *            极光推送id
	 */
	private void sendRegistrationIDToService(String customerName, String Registration_Id) {
		int i=0;
		// Both values are URI-encoded, so a user name with spaces or & keeps the query string
		// intact.
		String url = "http://" + Api.SHOP_HOST + "/api/v1/JpushInfo/API_AddJpushInfo?customerName=" + Uri.encode(customerName)+"&Registration_Id="
				+Uri.encode(Registration_Id);
		// 声明客户端(建议单例)
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(getApplicationContext());
		do
		{
			i++;
			// No network counts as a failed attempt and retries at once; i still increases, so the
			// 1000-attempt cap applies.
			if (!isNetworkAvailable(getApplicationContext())) {
				resultCode = 0;
			}
			else
			{
				// 同步请求：得到结果后再决定是否重试
				Response res = client.execute(new Request(url));
				// Success here only means the client reported no exception; the response body is
				// not read.
				if (res.getException() == null) {
					LogUtils.i("极光推送注册成功，registrationId = " + Registration_Id);
					resultCode = 1;
				} else {
					LogUtils.i("极光推送注册失败");
					resultCode = 0;
				}
			}
		}
		while (resultCode==0 && i<1000);
	}
	/**
	 * 检查当前网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				// Returns true for the first network in CONNECTED state; a null manager or array
				// gives false.
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
