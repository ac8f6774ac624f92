/*
 * Home screen that registers with AppManager while alive and opens SearchActivity when its search
 * bar is tapped.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norrinix.mall.flygood.R;

import indi.amazing.kit.utils.AppManager;

/**
 * 首页：顶部搜索框，下面是热销分类商品(HomeHotProductFragment)
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.fragment_home);

		// The layout's search bar is only a button here; typing takes place in SearchActivity.
		findViewById(R.id.llt_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, SearchActivity.class));
			}
		});
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}
}
