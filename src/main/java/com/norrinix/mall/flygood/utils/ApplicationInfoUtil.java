/*
 * Wraps PackageManager lookups by package name: icon, version name, label, requested permissions
 * and the first signature. It also returns this app's own package name and a comma-separated list
 * of installed non-system app labels. Each lookup that takes a package name returns null when that
 * package is not installed.
 */
package com.norrinix.mall.flygood.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.List;

/** 
 * 软件获取类 
 * 获取已安装程序的图标，版本号，名字，权限，包名，签名信息。 
 */
public class ApplicationInfoUtil {
	Context context;
	/**
	 * Fetched once in the constructor and shared by the per-package lookups.
	 */
	PackageManager pm;

	public ApplicationInfoUtil(Context context) {
		this.context = context;
		pm = context.getPackageManager();
	}

	public Drawable getAppIcon(String packname) {
		try {
			ApplicationInfo info = pm.getApplicationInfo(packname, 0);
			return info.loadIcon(pm);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取软件版本号 name
	 */
	public String getAppVersion(String packname) {
		try {
			PackageInfo packinfo = pm.getPackageInfo(packname, 0);
			return packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取软件名称name
	 */
	public String getAppName(String packname) {

		try {
			ApplicationInfo info = pm.getApplicationInfo(packname, 0);
			return info.loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 获取软件权限
	 */
	public String[] getAppPremission(String packname) {

		try {
			PackageInfo packinfo = pm.getPackageInfo(packname,
					PackageManager.GET_PERMISSIONS);
			// This can itself be null when the package requests no permissions.
			return packinfo.requestedPermissions;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 获取软件包名
	 */
	public String getAppPackageNames() {
		String appProcessName = null;
		try {
			// Any exception is swallowed, which leaves null as the result.
			appProcessName = context.getPackageName();
		} catch (Exception e) {
		}
		return appProcessName;

	}

	/**
	 * 获取软件签名
	 */
	public String getAppSignature(String packname) {
		try {
			PackageInfo packinfo = pm.getPackageInfo(packname,
					PackageManager.GET_SIGNATURES);
			// Only the first entry of the signatures array is returned.
			return packinfo.signatures[0].toCharsString();// 签名的十六进制字符串
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;

	}

	public String getAllApp() {
		
		String reslut = "";

		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);

		// Keeps only packages whose FLAG_SYSTEM bit is clear, appending each label followed by a
		// comma.
		for (PackageInfo i : packages) {

			// 第三方应用

			if ((i.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

				reslut += i.applicationInfo.loadLabel(
						context.getPackageManager()).toString()
						+ ",";

			}

		}

		// Drops the trailing comma, so "A,B," becomes "A,B". With no match the string is empty and
		// substring(0, -1) throws StringIndexOutOfBoundsException.
		return reslut.substring(0, reslut.length() - 1);

	}

}
