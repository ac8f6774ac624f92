/*
 * Shows product search results for a keyword passed in the launching Intent, with a tab strip that
 * switches between result lists sorted in four different ways. onCreate reads the extras, builds
 * the four SearchResultFragment instances from them, shows the first, then wires up the tab grid.
 * A tab click maps its position to a fragment index and swaps that fragment into the fragmentRoot
 * container. The price tab is a toggle backed by isAscendingPrice that alternates between the two
 * price fragments at indices 2 and 3.
 */
package com.norrinix.mall.flygood.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.adapters.SortTabAdapter;
import com.norrinix.mall.flygood.fragments.SearchResultFragment;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends FragmentActivity {

	private Context mContext = this;
	
	/**
	 * Tab index that is highlighted; for the price tab it stays 2 even while fragment 3 is shown.
	 */
	private int index = 0;
	/**
	 * Flips on every price-tab click and decides which price fragment the next click shows; it
	 * starts false, so the first click shows index 3.
	 */
	private boolean isAscendingPrice = false;
	/**
	 * Stays 0 unless the Intent carries the search-type extra; it is passed to every fragment and
	 * checked when the clear button is pressed.
	 */
	private int searchType;
	
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private SortTabAdapter adapter;
	private String searchKeyWords;
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("搜索结果列表页面"); //统计页面
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("搜索结果列表页面"); 
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_search_result);

		getIntentExtra(); // 获取从其他窗口传递过来的数据
		initFragments(); // 这里不能在提前初始化Fragment,因为要接收从键盘传送过来的搜索词
		// index is still 0 here, so the fragment with sort code 5 is shown first.
		setFragment(index);

		setSortTabAdapter();
	}

	/**
	 * 获取从其他窗口传递过来的数据
	 */
	private void getIntentExtra() {
		if (getIntent().hasExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS)) {
			this.searchKeyWords = getIntent().getStringExtra(
					Constants.EXTRA_KEY_SEARCH_KEY_WORDS);
			((TextView) findViewById(R.id.textView)).setText(searchKeyWords);
		} else {
			this.searchKeyWords = "";
		}

		if(getIntent().hasExtra(Constants.EXTRA_KEY_SEARCH_KEY_TYPE)){
			this.searchType = getIntent().getIntExtra(Constants.EXTRA_KEY_SEARCH_KEY_TYPE, 0);
		}
		LogUtils.e(">>>>>>A搜索类型："+searchType);
	}

	/**
	 * 设置Sort标签页的适配器。
	 */
	private void setSortTabAdapter() {
		GridView gridView = (GridView) findViewById(R.id.tab_gridView);
		// The transparent selector hides the grid's default press highlight; the adapter draws the
		// selected tab instead, through refreshTabSelectedBg.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The null check means the adapter and click listener are attached only once, even if this
		// method runs again.
		if (adapter == null) {
			adapter = new SortTabAdapter(mContext);
			gridView.setAdapter(adapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					if (position != 2) {
						index = position;
						setFragment(index);
					}

					// Example: the first click, with isAscendingPrice false, takes the else
					// branch, shows fragment 3 (sort code 11) and sets the flag true; the next
					// click shows fragment 2 (code 10) and sets it back to false.
					if (position == 2) {
						if (isAscendingPrice) {
							index = 2;
							setFragment(2);
							isAscendingPrice = false;
							ShowDialogUtils.showShortShortToast(mContext,
									"价格排序低到高");
						} else {
							index = 2;
							setFragment(3);
							isAscendingPrice = true;
							ShowDialogUtils.showShortShortToast(mContext,
									"价格排序高到低");

						}

						adapter.setIsPriceSortUpper2Lower(isAscendingPrice);
					}

					adapter.refreshTabSelectedBg(index);
					adapter.notifyDataSetChanged();
				}
			});

		}
	}

	/**
	 * 实始化Fragments
	 */
	private void initFragments() {
		// Cleared first so that a rebuild never appends a second set; the list order must match
		// tab positions 0 to 2, and index 3 is reached only through the price toggle.
		fragments.clear();
		// 最巨宝贝
		fragments.add(SearchResultFragment.newInstance(searchKeyWords,
				5, searchType));

		// 信用：低到高
		fragments.add(SearchResultFragment.newInstance(searchKeyWords,
				2, searchType));

		// 价格排序低到高
		fragments.add(SearchResultFragment.newInstance(searchKeyWords,
				10, searchType));

		// 价格排序高到低
		fragments.add(SearchResultFragment.newInstance(searchKeyWords,
				11, searchType));
	}

	/**
	 * 设置Fragment，替换Fragment。
	 */
	private void setFragment(int index) {
		Fragment fragment = null;
		if (fragments.get(index) != null) {
			fragment = fragments.get(index);
		} else {
			// When the entry is missing, the list is rebuilt from the current keywords and type,
			// and the method calls itself again.
			initFragments();
			if (fragments == null || fragments.isEmpty()) {
				return;
			} else {
				setFragment(index);
			}
		}

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragmentRoot, fragment).addToBackStack(null)
				.commit();
	}

	/**
	 * Dispatches clicks by view id; no listener for these ids is set in this class.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.textView: // 返回到上一个Activity搜索页面
			finish();
			break;
		case R.id.iv_clear_edittext: //清楚搜索框中的内容
			// Only search type 0 reopens the search screen with empty keywords; any other type
			// just closes this screen.
			if(searchType==0){
				Intent intent = new Intent(mContext,SearchActivity.class);
				intent.putExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS, "");
				startActivity(intent);
			}
			
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so all key events are consumed here and only back has an
		// effect, which is to finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return true;
	}

}
