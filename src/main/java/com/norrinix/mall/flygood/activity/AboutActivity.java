/*
 * Shows the app name and version as "name vX" under a title bar with a back button. The activity
 * registers with AppManager when created and removes itself when destroyed.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.utils.ApplicationInfoUtil;
import com.norrinix.mall.flygood.wight.TitleBarView;

import indi.amazing.kit.utils.AppManager;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_about);
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("关于");
		barView.setBackButVisibity(true);

		ApplicationInfoUtil info = new ApplicationInfoUtil(this);
		// The package name is looked up first because both the name lookup and the version lookup
		// take it as their key.
		String packageName = info.getAppPackageNames();
		((TextView) findViewById(R.id.tv_version)).setText(info.getAppName(packageName) + " v"
				+ info.getAppVersion(packageName));
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}
}
