/*
 * Personal centre. Each row starts its own screen: orders, addresses, messages, settings or
 * service terms. The user name is refreshed on every resume, and Umeng page timing is started and
 * stopped in the resume/pause pair. Logout clears the stored user and switches the main tab host
 * to its first tab without starting another activity.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrinix.mall.flygood.MainTabHostActivity;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;

/**
 * 个人中心（我的飞购）：用户名，我的订单、收货地址、我的消息、设置、服务条款，退出登录
 */
public class Mine extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.fragment_user_center);
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("我的飞购");
		barView.setBackButVisibity(false);

		findViewById(R.id.llt_all_order).setOnClickListener(this);
		findViewById(R.id.llt_my_address).setOnClickListener(this);
		findViewById(R.id.llt_my_message).setOnClickListener(this);
		findViewById(R.id.llt_settings).setOnClickListener(this);
		findViewById(R.id.llt_service_terms).setOnClickListener(this);
		findViewById(R.id.radioButton_logout).setOnClickListener(this);
	}

	/**
	 * The name is re-read on each resume rather than once in onCreate, so it matches the stored
	 * login user after returning from other screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause calls under the same page name; both sides must keep the same
		// name for Umeng to time the page.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("个人中心");
		((TextView) findViewById(R.id.tv_user_name)).setText(UserLoginHelper.getSimpleLoginUser(this).getUserName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("个人中心");
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llt_all_order:
			startActivity(new Intent(this, OrdersListActivity.class));
			break;
		case R.id.llt_my_address:
			startActivity(new Intent(this, AddressesManagerActivity.class));
			break;
		case R.id.llt_my_message:
			startActivity(new Intent(this, MessageListActivity.class));
			break;
		case R.id.llt_settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.llt_service_terms:
			startActivity(new Intent(this, ServiceTermsActivity.class));
			break;
		// Only clears the stored login and moves the main tab host to tab 0; this activity is not
		// finished here.
		case R.id.radioButton_logout:
			UserLoginHelper.setSimpleLoginUserLogout(this);
			MainTabHostActivity.setCurrentTab(0);
			break;
		default:
			break;
		}
	}
}
