/*
 * Keeps the signed-in user in the user SharedPreferences file through SharePreferenceUtil. Login
 * state rests only on whether an email is stored: setSimpleLoginUser makes isUserLogined return
 * true, and setSimpleLoginUserLogout, which wipes the file, makes it false again.
 * getSimpleLoginUser reads the same keys back into a new SimpleLoginUser, and gotoLoginPage sends
 * the user to the login screen.
 */
package com.norrinix.mall.flygood.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norrinix.mall.flygood.activity.UserLoginActivity;
import com.norrinix.mall.flygood.entity.user.SimpleLoginUser;

import indi.amazing.kit.utils.SharePreferenceUtil;

public class UserLoginHelper {

	/**
	 * 功能： 获取用户是否已经登录
	 * 
	 * @return
	 */
	public static Boolean isUserLogined(Context c) {
		String userEmail = SharePreferenceUtil.getString(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_EMAIL);
		// A missing or empty email counts as logged out, whatever id or name is stored.
		if (TextUtils.isEmpty(userEmail)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 功能：保存用户登录之后所用的相关数据
	 * 
	 * @param c
	 * @param mSimpleLoginUser
	 * @return 总是返回 null
	 */
	public static Boolean setSimpleLoginUser(Context c, SimpleLoginUser mSimpleLoginUser) {
		// Writes id, email and name one at a time; a null mSimpleLoginUser throws on getId before
		// anything is saved.
		SharePreferenceUtil.setValue(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_ID, mSimpleLoginUser.getId());
		SharePreferenceUtil.setValue(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_EMAIL, mSimpleLoginUser.getEmail());
		SharePreferenceUtil.setValue(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_NAME, mSimpleLoginUser.getUserName());
		// 密码不保存在本机
		SharePreferenceUtil.remove(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_PW);
		return null;
	}

	/**
	 * 功能：获取已经登录保存的用户信息
	 * 
	 * @param c
	 * @return
	 */
	public static SimpleLoginUser getSimpleLoginUser(Context c) {
		SimpleLoginUser mSimpleLoginUser = new SimpleLoginUser();
		mSimpleLoginUser.setEmail(SharePreferenceUtil.getString(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_EMAIL));
		mSimpleLoginUser.setId(SharePreferenceUtil.getInt(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_ID));
		mSimpleLoginUser.setUserName(SharePreferenceUtil.getString(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_NAME));
		// setSimpleLoginUser removes this key, so after a normal login the password field gets
		// whatever SharePreferenceUtil returns for a missing key.
		mSimpleLoginUser.setPassword(SharePreferenceUtil.getString(c, Constants.SHARED_PREFS_FILE_USER, Constants.SP_KEY_USER_PW));
		return mSimpleLoginUser;
	}

	/**
	 * 功能：当用户点击退出的时候更新用户登录信息，清空登录信息
	 * 
	 * @param c
	 * @return
	 */
	public static Boolean setSimpleLoginUserLogout(Context c) {
		SharedPreferences mSharedPreferences = c.getSharedPreferences(Constants.SHARED_PREFS_FILE_USER, Context.MODE_PRIVATE);
		// Clears every key in the file, not only the login keys. commit writes synchronously and
		// returns whether it succeeded.
		return mSharedPreferences.edit().clear().commit();
	}

	/**
	 * 功能：跳转到用户登陆页面
	 * 
	 * @param c
	 */
	public static void gotoLoginPage(Context c) {
		ShowDialogUtils.showShortShortToast(c, "请登录...");
		Intent mIntent = new Intent(c, UserLoginActivity.class);
		// No FLAG_ACTIVITY_NEW_TASK is set here, and Android needs that flag to start an activity
		// from a non-Activity context, so c should be an Activity.
		c.startActivity(mIntent);
	}
}
