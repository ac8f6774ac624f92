/*
 * Application entry point. onCreate keeps this instance in a static field for getApplication and
 * initializes Fresco before any image view loads. For a logged-in user it also starts
 * SyncCartInfoService and fetches Umeng feedback. Upgrade details are held in static fields that
 * other classes write and read.
 */
package com.norrinix.mall.flygood;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.norrinix.mall.flygood.services.SyncCartInfoService;
import com.norrinix.mall.flygood.utils.UmengUtils;
import com.norrinix.mall.flygood.utils.UserLoginHelper;

/**
 * 应用程序：初始化图片库，已登录用户启动时同步购物车和用户反馈；保存应用升级的信息
 */
public class MyApplication extends Application {

	/** 服务器上的新版本信息，由 CheckVersionTask 写入 */
	public static String apkVersion;
	/**
	 * Download address read by DownloadService, which does nothing while this is empty.
	 */
	public static String apkUrl;
	public static String mInstructions;
	public static boolean isMandatoryUpgrade;
	public static boolean isUpApp;

	/** 是否正在下载新版本 */
	private static boolean isDownload;

	private static MyApplication application;

	public static MyApplication getApplication() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else so that getApplication returns this instance from this point
		// on.
		application = this;
		Fresco.initialize(this);
		if (UserLoginHelper.isUserLogined(this)) {
			startService(new Intent(this, SyncCartInfoService.class));
			UmengUtils.getUmengFeedbackData(this);
		}
	}

	public void setDownload(boolean download) {
		isDownload = download;
	}
}
