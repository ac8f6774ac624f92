/*
 * Mobile number check: null or empty gives false, otherwise the text must be eleven digits,
 * starting with 1 and then 3 to 9.
 */
package indi.amazing.kit.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegularUtils {

	/** 大陆手机号：1开头的11位数字 */
	private static final Pattern MOBILE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 是否为手机号码
	 */
	public static boolean isMobileNumber(String number) {
		return !TextUtils.isEmpty(number) && MOBILE_NUMBER.matcher(number).matches();
	}
}
