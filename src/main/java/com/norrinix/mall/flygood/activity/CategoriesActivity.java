/*
 * Shows the child categories of one parent category as a row of text tabs above a ViewPager with
 * one page per category. onCreate reads the parent id and title from the intent, sets up the title
 * bar and checkbox, then starts an async fetch. The HTTP callback fills the static mainClassList
 * and posts a message to handler, which builds the tabs and pager or shows the empty layout. Tab
 * clicks, page swipes and menu broadcasts all go through the pager, whose page listener keeps the
 * tab highlight and scroll in step.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.products.MainClass;
import com.norrinix.mall.flygood.fragments.CategoriesFragment;
import com.norrinix.mall.flygood.fragments.CategoriesMenuFragment;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.wight.TabTextView;
import com.norrinix.mall.flygood.wight.TitleBarView;
import com.norrinix.mall.flygood.utils.api.Api;
import com.google.gson.Gson;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CategoriesActivity extends FragmentActivity implements android.view.View.OnClickListener {
	/**
	 * Checking it shows the menu fragment and unchecking removes it; every page change unchecks
	 * it.
	 */
	private CheckBox cb;
	
	private FragmentManager fm;
	
    /**
     * Child i is the tab for pager page i and mainClassList entry i; its parent must be a
     * HorizontalScrollView, because moveTitleLabel casts it to one.
     */
    private ViewGroup mViewGroup;
    /**
     * Per instance, so a new screen starts from the first tab; it feeds the scroll direction in
     * moveTitleLabel.
     */
    public int mPreSelectItem;
    private ViewPager mViewPager;
    private Context mContext = this;
	
    RelativeLayout emptyResultRelativeLayout;
    
    private static final int MSG_FETCH_CATEGORIES_DATA_RESULT = 0x03ea;
    
    /**
     * Static and shared by the handler, the tab builder and the adapter; it is null before a fetch
     * or after a failure, and a fresh list on each successful response.
     */
    public static ArrayList<MainClass> mainClassList = null;
    
    /**
     * Stays 0 when the intent has no such extra, and that 0 then goes into the request URL.
     */
    private int parentCategoryId;
    
    String categoryName;
    
    /**
     * Non-null exactly while registered, so the onResume/onPause pair never registers twice or
     * unregisters an unregistered receiver.
     */
    MenuItemClickReceiver mBroadcastReceiver;
    public static final String ACTION_ITEM_CLICK = "action_item_click";
    public static final String EXTRA_KEY_CLICK_INDEX = "extra_key_click_index";
    
    ViewPagerAdapter mViewPagerAdapter;
    
    /**
     * Tag under which addFragment stores the menu fragment, so removeFragment can find it again.
     */
    String TAG = "menu_fragmnet";

	@Override
	protected void onPause() {
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
			mBroadcastReceiver = null;
		}
		MobclickAgent.onPause(mContext);
		MobclickAgent.onPageEnd("商品分类");
		super.onPause();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
		MobclickAgent.onPageStart("商品分类");
		// The receiver lives only while the screen is resumed, so menu clicks broadcast while
		// paused are not delivered here.
		if (mBroadcastReceiver == null) {
			mBroadcastReceiver = new MenuItemClickReceiver();
			registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION_ITEM_CLICK));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories);
		// Must run first: the title uses categoryName and the fetch URL uses parentCategoryId.
		getIntentExtra();
		initTitleView();
		initViews();
		fetchChildCategoriesData();
	}
	
	@SuppressWarnings("deprecation")
	private void getIntentExtra() {
		if (getIntent() != null && getIntent().hasExtra(Constants.EXTRA_KEY_MAIN_CATEGORY_ID)) {
			parentCategoryId = getIntent().getIntExtra(Constants.EXTRA_KEY_MAIN_CATEGORY_ID, -1);
		}
		LogUtils.e(">>>>>>parentCategoryId："+parentCategoryId);
		if (getIntent() != null && getIntent().hasExtra(Constants.EXTRA_KEY_CHILD_CATEGORY_NAME)) {
			categoryName =  getIntent().getStringExtra(Constants.EXTRA_KEY_CHILD_CATEGORY_NAME);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void initTitleView() {
		TitleBarView barView = (TitleBarView) findViewById(R.id.titleBarView_id);
		// Falls back to a fixed title when the name is missing or empty.
		if (!TextUtils.isEmpty(categoryName)) {
			barView.setTitleText(categoryName);
		} else {
			barView.setTitleText("商品列表");
		}
		barView.setBackButVisibity(true);
	}
	
	private void initViews() {
		fm = getSupportFragmentManager();
		emptyResultRelativeLayout = (RelativeLayout) findViewById(R.id.rll_empty_result);
		
		cb = (CheckBox) findViewById(R.id.checkBox);
		// Runs before the listener is attached, so it does not trigger removeFragment at startup.
		cb.setChecked(false);
		// Also fires for programmatic changes, so resetCheckBoxState closing the checkbox also
		// removes the menu.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(cb.isChecked()) {
					addFragment();
				} else {
					removeFragment();
				}
			}
		});
	}
	
	protected void resetCheckBoxState() {
		if (cb != null) {
			cb.setChecked(false);
		}
	}
	
	private void fetchChildCategoriesData() {
		StringBuilder sbBuilder = new StringBuilder();
		String url = sbBuilder.append("http://").append(Api.SHOP_HOST).append("/api/v1/catalog/GetCategoryChild").append("?categoryParentId=").append(parentCategoryId).toString();
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<Object>() {
			@Override
			protected void onSuccess(Object object, Response res) {
				// An empty body leaves mainClassList as it was, but the message is still sent so
				// the UI reacts.
				if (null != res && !TextUtils.isEmpty(res.getString())) {
					mainClassList = new ArrayList<MainClass>();
					MainClass[] list = new Gson().fromJson(res.getString(), MainClass[].class);
					Collections.addAll(mainClassList, list);
				}
				// View work is handed to handler, which was created with the activity on the main
				// thread, instead of running in the HTTP callback.
				handler.sendEmptyMessage(MSG_FETCH_CATEGORIES_DATA_RESULT);
			}
			@Override        
			protected void onFailure(HttpException exception, Response response) {
				mainClassList = null;
				handler.sendEmptyMessage(MSG_FETCH_CATEGORIES_DATA_RESULT);
			}     
		});     
	} 
	
	@SuppressLint("HandlerLeak")    
	Handler handler = new Handler() {
		@Override 
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FETCH_CATEGORIES_DATA_RESULT:
			{
				// Only a non-empty list builds tabs and pager; null or empty shows the
				// empty-result layout.
				if (mainClassList != null && mainClassList.size() > 0) {
					emptyResultRelativeLayout.setVisibility(View.GONE);
					addTabViewInToViewGroup();
					setUpViewPager();
				} else {
					emptyResultRelativeLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
			default:
				break;
			}
		}  
	}; 

	protected void addFragment() {
		// The menu is added to the back stack, but the back key is taken by onKeyDown, which
		// finishes the activity instead of popping this entry.
		fm.beginTransaction().replace(R.id.fragmentRoot, CategoriesMenuFragment.newInstance(), TAG).addToBackStack(null).commit();
	}
	
	protected void removeFragment() {
		// Looking up by tag makes this a no-op when the menu is not shown, for example when a page
		// change unchecks the box.
		if(fm.findFragmentByTag(TAG)!=null) {
			fm.beginTransaction().remove(fm.findFragmentByTag(TAG)).commit();
		}
	}
	
	 
	/**
	 * Only the first tab starts highlighted, matching the pager's initial page 0.
	 */
	private void addTabViewInToViewGroup() {
		mViewGroup = (ViewGroup) findViewById(R.id.viewgroup);
		for (int i = 0; i < mainClassList.size(); i++) {
			TabTextView tv = new TabTextView(this);
			int itemWidth = (int) tv.getPaint().measureText(mainClassList.get(i).getName());
			tv.setTextSize(18);
			tv.setText(mainClassList.get(i).getName());
			tv.setGravity(Gravity.CENTER);
			
			tv.setOnClickListener(this);
			if (i == 0) {
				tv.setTextColor(getResources().getColor(R.color.color_bg_ab_top));
				tv.setIsHorizontaline(true);
			} else {
				tv.setTextColor(getResources().getColor(R.color.color_text_grey_black));
				tv.setIsHorizontaline(false);
			}
			
			// Width is the measured text width times a factor by length: 4 or more characters use
			// 1.1, 2 or 3 use 1.2, 1 uses 1.4. A 3-character name measuring 100 px gets a 120 px
			// tab.
			if (tv.getText().length() >= 4) {
				tv.setLayoutParams(new LinearLayout.LayoutParams((int)(itemWidth * 1.1),
						LinearLayout.LayoutParams.MATCH_PARENT));
			} else if (tv.getText().length() >= 2) {
				tv.setLayoutParams(new LinearLayout.LayoutParams((int)(itemWidth * 1.2),
						LinearLayout.LayoutParams.MATCH_PARENT));
			} else {
				tv.setLayoutParams(new LinearLayout.LayoutParams((int)(itemWidth * 1.4),
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
			mViewGroup.addView(tv);
		
		}
	}

	
	private void setUpViewPager() {
		mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mViewPager.setAdapter(mViewPagerAdapter);
		// Any page change, from a swipe, tab click or menu broadcast, closes the menu and
		// re-highlights and scrolls the tabs.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				resetCheckBoxState();
				moveTitleLabel(position);
			}
		});
	}

	
	public class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page is a CategoriesFragment for that entry's id; positions line up with the
			// tab indices.
			return CategoriesFragment.newInstance(mainClassList.get(position).getId());
		}

		@Override
		public int getCount() {
			return mainClassList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// No titles: the tab row drawn by this activity plays that role.
			return null;
		}

	}

	
	@Override
	public void onClick(View view) {
		// Finds the clicked tab's index; selecting it triggers onPageSelected, which does the
		// highlighting.
		for (int i = 0; i < mViewGroup.getChildCount(); i++) {
			TabTextView child = (TabTextView) mViewGroup.getChildAt(i);
			if (child == view) {
				mViewPager.setCurrentItem(i);
				break;
			}
		}
	}

	@SuppressLint("NewApi")
	private void moveTitleLabel(int position) {
		// Sum of the widths of the tabs before the selected one, which is the selected tab's left
		// offset in the row.
		int visiableWidth = 0;
		int scrollViewWidth = 0;

		// center the ViewGroup vertically
		mViewGroup.measure(mViewGroup.getMeasuredWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mViewGroup.getMeasuredWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity =  Gravity.CENTER_VERTICAL;
		mViewGroup.setLayoutParams(params);

		for (int i = 0; i < mViewGroup.getChildCount(); i++) {
			TabTextView itemView = (TabTextView) mViewGroup.getChildAt(i);
			int width = itemView.getMeasuredWidth();
			// Calculate the length before the location
			if (i < position) {
				visiableWidth = visiableWidth + width;
			}
			// Calculate the total width
			scrollViewWidth = scrollViewWidth + width;

			if (position != i) {
				itemView.setTextColor(getResources().getColor(R.color.color_text_grey_black));
				itemView.setIsHorizontaline(false);
			} else {
				itemView.setTextColor(getResources().getColor(R.color.color_bg_ab_top));
				itemView.setIsHorizontaline(true);
			}

		}

		// Selected View's Width
		int titleWidth = mViewGroup.getChildAt(position).getMeasuredWidth();

		int nextTitleWidth = 0;

		// Stays 0 for the first and last tabs, which have no following tab to bring into view.
		if (position > 0) {
			if (position == mViewGroup.getChildCount() - 1) {
				nextTitleWidth = 0;
			} else {
				nextTitleWidth = mViewGroup.getChildAt(position + 1).getMeasuredWidth();
			}
		}

		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();	
		// Scroll offset that centers the selected tab: with 100 px tabs, position 3 and a 480 px
		// screen, visiableWidth is 300 and move is 300 - (480 - 100) / 2 = 110, so the tab starts
		// at 190 px.
		int move = visiableWidth -  (screenWidth- titleWidth)/2;
		
		// Moving forward (previous 2, now 3 in the example) scrolls once 300 + 100 + 100 = 500
		// reaches 240; moving back scrolls once the width from the selected tab to the row's end
		// reaches half the screen.
		if (mPreSelectItem < position) {
			//Move to left when the widths up to and around the current view
			//reach half the screen's width
			if (visiableWidth + titleWidth + nextTitleWidth >= screenWidth/2) {
				((HorizontalScrollView) mViewGroup.getParent()).setScrollX(move); // Move
			}
		} else {
		//Move to right when the total length of title - the visiable length reaches half the screen's width
			if (scrollViewWidth - visiableWidth >= screenWidth/2) {
				((HorizontalScrollView) mViewGroup.getParent()).setScrollX(move); // Move
			}
		}
		// Kept so the next call knows which direction the selection moved.
		mPreSelectItem = position;
	}

	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back always closes the whole screen, including any open menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handled = true;
		} else {
			
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private class MenuItemClickReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Index defaults to page 0 when the extra is missing.
			int index = intent.getIntExtra(EXTRA_KEY_CLICK_INDEX, 0);
			removeFragment();
			// The pager exists only after a successful, non-empty fetch.
			if (mViewPager != null) {
				mViewPager.setCurrentItem(index);
			}

		}

	}
}
