/*
 * Tracks open activities in one static stack so they can be finished together; getInstance creates
 * the singleton lazily, and exitApp finishes every tracked activity before killing the process.
 */
package indi.amazing.kit.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 结束指定的Activity
	 */
	public void killActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void killAllActivity() {
		// Each killActivity call removes one entry from the stack, so the loop ends once it is
		// empty; activities already finishing are only removed.
		while (!activityStack.isEmpty()) {
			killActivity(activityStack.peek());
		}
	}

	/**
	 * 退出应用程序
	 */
	public void exitApp(Context context) {
		killAllActivity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
