/*
 * Builds a four-tab main screen (home, hot sale, cart, personal centre), where each tab hosts its
 * own activity through an Intent. onCreate fills the intents first, then builds the tabs, selects
 * tab 0, records its tag in preTab and starts a version check. The tab-change listener lets the
 * cart and personal-centre tabs open only for a logged-in user. Otherwise it switches back to the
 * tab held in preTab and opens the login screen. preTab always holds the last tab the user was
 * allowed to stay on.
 */
package com.norrinix.mall.flygood;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.norrinix.mall.flygood.activity.HomeActivity;
import com.norrinix.mall.flygood.activity.HotSellActivity;
import com.norrinix.mall.flygood.activity.Mine;
import com.norrinix.mall.flygood.activity.ShoppingCartActivity;
import com.norrinix.mall.flygood.activity.UserLoginActivity;
import com.norrinix.mall.flygood.upappversion.CheckVersionTask;
import com.norrinix.mall.flygood.utils.UserLoginHelper;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;

/**
 * ActivitySimpleName: MainTabHostActivity
 * 
 * <br>
 * Label: 主UI框架，采用TabHost，其中包含：首页、热卖、购物车、个人中心;
 */
public class MainTabHostActivity extends TabActivity {
	/**
	 * Static so setCurrentTab can be called without an instance; it stays null until initViews
	 * runs, so callers must wait until onCreate has finished.
	 */
	private static TabHost mTabHost;
	private Context mContext = this;

	/**
	 * tabIcons, tabNames and tabIntents are parallel arrays indexed 0 to 3; tabNames also serve as
	 * the tab tags the listener compares against.
	 */
	private int[] tabIcons = {
			R.drawable.selector_maintab_home,
			R.drawable.selector_maintab_hotseller,
			R.drawable.selector_maintab_shoppingcart,
			R.drawable.selector_maintab_personalcenter };
	private String[] tabNames = { "首页", "热销", "购物车", "我的飞购" };
	private Intent[] tabIntents = new Intent[4];

	public static final int RESULT_CODE_LOGIN_SUCCEESFUL = 9999;
	public static final int RESULT_CODE_LOGIN_CANCEL = 1000;

	/**
	 * 作用：保存当前Tab的前一个Tab名字
	 */
	private String preTab = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_main_tabhost);
		// 设置tab所对应的Intent
		setTabIntent();
		// Must follow setTabIntent, because each TabSpec takes its content from tabIntents.
		initViews();
		setCurrentTab(0);
		// Seeds the fallback target with the home tab's tag before any tab change can happen.
		preTab = mTabHost.getCurrentTabTag();

		// 更新应用
		CheckVersionTask.getInstance(this).UpShopAppVersion();
	}

	/**
	 * 方法描述：设置tab所对应的Intent
	 */
	private void setTabIntent() {
		tabIntents[0] = new Intent(mContext, HomeActivity.class);
		tabIntents[1] = new Intent(mContext, HotSellActivity.class);
		tabIntents[2] = new Intent(mContext, ShoppingCartActivity.class);
		tabIntents[3] = new Intent(mContext, Mine.class);
	}

	/**
	 * 方法描述：初始化界面
	 */
	private void initViews() {
		mTabHost = getTabHost();
		// The bound of 4 matches the length of each parallel array.
		for (int i = 0; i < 4; i++) {
			// 为每一个Tab按钮设置图标、文字和内容
			TabHost.TabSpec tabspec = mTabHost.newTabSpec(tabNames[i]).setIndicator(
					getTabView(i));
			// 设置内容
			tabspec.setContent(tabIntents[i]);
			// 将Tab按钮添加进Tabhost中
			mTabHost.addTab(tabspec);
		}

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// 根据tabId和点击的那个一样进入某个Activity
				// 如果点击的是购物车或者我的飞购，则应该首先判断用户是否登录如果未登录，则应该提示用户去登录，其他情况直接进入相应内容页面
				if (tabNames[2].equals(tabId) || tabNames[3].equals(tabId)) {
					boolean isUserLogined = UserLoginHelper
							.isUserLogined(mContext);
					// An allowed switch is accepted and remembered as the new fallback.
					if (isUserLogined) {
						preTab = tabId;
						return;
					}

					TabHost tabs = getTabHost();
					// A login-only fallback (remembered while logged in) gives way to the home tab, so
					// switching back re-enters this listener with a tab that is neither cart nor
					// personal centre; it just re-stores preTab and the login screen is opened once.
					if (tabNames[2].equals(preTab) || tabNames[3].equals(preTab)) {
						preTab = tabNames[0];
					}
					// For example, if the user is on hot sale and taps the cart while logged out,
					// preTab is the hot-sale tag, so that tab is reselected and the login screen
					// opens over it.
					tabs.setCurrentTabByTag(preTab);

					Intent intent = new Intent(mContext,
							UserLoginActivity.class);
					startActivity(intent);
				} else {
					preTab = tabId;
				}
			}
		});
	}

	/**
	 * 方法描述：初始化Tab标签视图显示
	 * 
	 * @param index
	 *            第几个标签TabItem？maxIndex(3)~minIndex(0)
	 */
	private View getTabView(int index) {
		// 将布局文件加载为View
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.layout_tab_item, null);

		ImageView img = (ImageView) v.findViewById(R.id.iv_tabicon);
		img.setImageResource(tabIcons[index]);

		TextView textview = (TextView) v.findViewById(R.id.tv_tabname);
		textview.setText(tabNames[index]);

		return v;
	}

	/**
	 * 方法描述：获取所有标签的数量
	 */
	protected int getTabCount() {
		return mTabHost.getTabWidget().getTabCount();
	}

	/**
	 * 方法描述：设置当前标签，即照ordinal排序
	 */
	public static void setCurrentTab(int index) {
		mTabHost.setCurrentTab(index);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so every analytics session and page start gets a matching end.
		MobclickAgent.onResume(mContext);
		MobclickAgent.onPageStart("首页");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
		MobclickAgent.onPageEnd("首页");
	}

}
