/*
 * Stand-in for the push SDK's internal AppContext: the icon its notifications use.
 */
package cn.jpush.android;

public class AppContext {

    public static int iconResId = android.R.drawable.stat_sys_download;
}
