/*
 * Asks the upgrade server for the newest build of this app and compares its version with the
 * installed versionName. When the two differ, it stores the upgrade details in static fields of
 * MyApplication and shows the update dialog through the handler. The request runs asynchronously:
 * onSuccess parses the raw body, isUpShopApp decides, and handleMessage shows the dialog only
 * while MyApplication.isUpApp is true. One shared instance is kept, and each getInstance call
 * swaps in the caller's context. Toasts about no update or a failed check appear only when the
 * settings screen is the top activity.
 */
package com.norrinix.mall.flygood.upappversion;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norrinix.mall.flygood.MyApplication;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.api.Api;
import com.google.gson.Gson;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;

import java.util.List;

public class CheckVersionTask {

	private Context mContext;
	private GetShopAppInfos mGetShopAppInfos;
	private static final int MSG_IS_UP_APP = 0;
	private static CheckVersionTask instance;

	/**
	 * The context is replaced on every call, so callbacks of an earlier request use whichever
	 * context was passed most recently.
	 */
	public static CheckVersionTask getInstance(Context mContext) {
		if (instance == null) {
			instance = new CheckVersionTask();
		}
		instance.mContext = mContext;
		return instance;
	}

	public void UpShopAppVersion() {
		mGetShopAppInfos = new GetShopAppInfos();
		String url = "http://" + Api.UPGRADE_HOST
				+ "/api/AppUpgradeApi/GetAppInfo?projectName=FiGood&type=1";
		// A new client and executor are built for each check; nothing is reused between calls.
		LiteHttpClient mHttpClient = LiteHttpClient.newApacheHttpClient(mContext);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(mHttpClient);

		asyncExcutor.execute(
				new Request(url),
				new HttpModelHandler<GetShopAppInfos>() {
					@Override
					protected void onSuccess(GetShopAppInfos t, Response res) {
						// A missing or empty body is handled the same way as an app that is
						// already up to date.
						if (res == null || TextUtils.isEmpty(res.getString())) {
							if (isActivityForeground(mContext))
								ShowDialogUtils.showShortShortToast(mContext, "已是最新版本！");
							return;
						}
						String json = res.getString();
						// The body is parsed here from the raw string with Gson; the parsed t
						// handed to onSuccess is not used.
						mGetShopAppInfos = new Gson().fromJson(json, GetShopAppInfos.class);
						if (mGetShopAppInfos == null || TextUtils.isEmpty(mGetShopAppInfos.getVersion())) {
							if (isActivityForeground(mContext)) {
								ShowDialogUtils.showShortShortToast(mContext, "已是最新版本！");
							}
							return;
						}
						isUpShopApp(mGetShopAppInfos);
						// The message is sent even when no upgrade was found; handleMessage
						// filters on MyApplication.isUpApp.
						Message msg = new Message();
						msg.what = MSG_IS_UP_APP;
						handler.sendMessage(msg);
					}

                    @Override
                    protected void onFailure(HttpException exception, Response response) {
                        if (isActivityForeground(mContext)) {
                            ShowDialogUtils.showShortShortToast(mContext, "未检测到新版本");
                        }
                    }
                });

	}

	/**
	 * The Handler is created with no Looper argument, so it binds to the Looper of the thread that
	 * first constructs the singleton. The first getInstance call must therefore run on a thread
	 * that has a Looper, such as the main thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_IS_UP_APP: {
				if (MyApplication.isUpApp) {
					ShowDialogUtils.showUpdateDialog(
							MyApplication.isMandatoryUpgrade, mContext,
							MyApplication.mInstructions);
				}
			}
				break;
			}
		}
	};

	@SuppressWarnings("deprecation")
	private boolean isActivityForeground(Context context) {
		if (context == null) {
			return false;
		} else {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// getRunningTasks(1) returns at most the most recent task, so only that task's top
			// activity is compared with the settings screen's class name.
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
			if (list != null && list.size() > 0
					&& "com.norrinix.mall.flygood.activity.SettingsActivity".equals(list.get(0).topActivity.getClassName())) {
				return true;
			}
		}
		return false;
	}

	private void isUpShopApp(GetShopAppInfos shopapp) {
		PackageManager manager = mContext.getPackageManager();
		// Falls back to "0.0" when the package lookup fails, which makes any server version count
		// as different.
		String appVersion = "0.0";
		try {
			PackageInfo info = manager.getPackageInfo(mContext.getPackageName(),
					0);
			appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// This is an exact string comparison, not an ordering: a server version lower than the
		// installed one, or "1.2.0" against "1.2", still counts as an upgrade.
		if (!shopapp.getVersion().equals(appVersion)) {
			MyApplication.apkVersion = shopapp.getVersion();
			MyApplication.apkUrl = shopapp.getDownloadPath();
			MyApplication.mInstructions = shopapp.getUpgradeInstructions();
			MyApplication.isMandatoryUpgrade = shopapp
					.isIsMandatoryUpgrade();
			MyApplication.isUpApp = true;
		} else {
			if (isActivityForeground(mContext)) {
				ShowDialogUtils.showShortShortToast(mContext, "已是最新版本！");
			}
		}
	}

}
