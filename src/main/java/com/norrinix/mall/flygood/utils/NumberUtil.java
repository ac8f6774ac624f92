/*
 * Phone number checks: mobile numbers go through RegularUtils, fixed lines through a local
 * pattern, and both give false for null or empty input.
 */
package com.norrinix.mall.flygood.utils;

import android.text.TextUtils;

import indi.amazing.kit.utils.RegularUtils;

import java.util.regex.Pattern;

/**
 * 电话号码校验（号码中的"-"需先去掉）
 */
public class NumberUtil {

	/** 固定电话：区号(0开头3-4位) + 7-8位号码，或不带区号的7-8位号码 */
	private static final Pattern FIXED_PHONE = Pattern.compile("^(0\\d{2,3})?[1-9]\\d{6,7}$");

	public static boolean isCellPhone(String number) {
		return RegularUtils.isMobileNumber(number);
	}

	public static boolean isFixedPhone(String number) {
		// The pattern allows no dash, so "0771-5551234" fails until the dash is removed.
		return !TextUtils.isEmpty(number) && FIXED_PHONE.matcher(number).matches();
	}
}
