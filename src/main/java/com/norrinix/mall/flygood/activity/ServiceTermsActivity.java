/*
 * Static service-terms page with a title bar and back button, registered with AppManager for as
 * long as it exists.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.os.Bundle;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.wight.TitleBarView;

import indi.amazing.kit.utils.AppManager;

/**
 * 服务条款
 */
public class ServiceTermsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Matches the killActivity call in onDestroy, so AppManager only tracks the page while it
		// is alive.
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_service_terms);
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("服务条款");
		barView.setBackButVisibity(true);
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}
}
