/*
 * Wraps android.util.Log under one fixed tag; String.valueOf writes a null message as the text
 * "null".
 */
package indi.amazing.kit.utils;

import android.util.Log;

/**
 * 日志工具类，统一使用一个TAG
 */
public class LogUtils {

	private static final String TAG = "amazing_kit";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
