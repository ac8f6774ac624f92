/*
 * Order list screen. A GridView of tabs sits above a fragment area, and a tapped grid position is
 * passed straight to showTab. The selected tab is highlighted and an OrderListFragment for that
 * index is placed into R.id.fragmentRoot. Tab 0 is shown on creation.
 */
package com.norrinix.mall.flygood.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.adapters.OrderTabAdapter;
import com.norrinix.mall.flygood.fragments.OrderListFragment;
import com.norrinix.mall.flygood.wight.TitleBarView;

import indi.amazing.kit.utils.AppManager;

/**
 * 我的订单：全部、已完成、配送中、已取消四个标签，每个标签一个订单列表
 */
public class OrdersListActivity extends Activity {

	/**
	 * Kept as a field so that showTab can move the highlight and redraw the grid.
	 */
	private OrderTabAdapter tabAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_order_list);
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		barView.setTitleText("我的订单");
		barView.setBackButVisibity(true);

		tabAdapter = new OrderTabAdapter(this);
		GridView tabs = (GridView) findViewById(R.id.tab_gridView);
		tabs.setAdapter(tabAdapter);
		tabs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showTab(position);
			}
		});
		// Shows the first tab on open; a tap on position 2 later runs showTab(2) in the same way.
		showTab(0);
	}

	/**
	 * Highlights the tab, then calls notifyDataSetChanged so the grid redraws with the new
	 * background. After that it replaces the fragment with a new OrderListFragment for that index,
	 * so each tap builds a fresh list.
	 */
	private void showTab(int index) {
		tabAdapter.refreshTabSelectedBg(index);
		tabAdapter.notifyDataSetChanged();
		getFragmentManager().beginTransaction()
				.replace(R.id.fragmentRoot, OrderListFragment.newInstance(index)).commit();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}
}
