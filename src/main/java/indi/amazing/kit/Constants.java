/*
 * Static flags telling whether the device's Android API level is at least each named release,
 * computed once from the SDK version when the class loads.
 */
package indi.amazing.kit;

import android.os.Build;

public class Constants {

	public static boolean IS_SUPPORTS_JELLY_BEAN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	public static boolean IS_SUPPORTS_ICE_CREAM_SANDWICH = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	public static boolean IS_SUPPORTS_FROYO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	public static boolean IS_SUPPORTS_ECLAIR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
}
