/*
 * Search screen that shows past keywords from a local LiteOrm database and a grid of popular terms
 * fetched from the server. A keyboard search, a history tap or a hot-term tap all follow the same
 * path: hide the keyboard, save the keyword as the newest history row (deleting equal rows first),
 * then open SearchResultActivity with the keyword. The hot-term fetch starts from a handler
 * message on the first onResume only. Its result is stored in hotSearchList, and a second message
 * either fills the grid or hides that section. History is reloaded from the database on every
 * resume and after clearing.
 */
package com.norrinix.mall.flygood.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.adapters.SearchHistoryAdapter;
import com.norrinix.mall.flygood.entity.products.HotSearchProductsHttpResp;
import com.norrinix.mall.flygood.entity.products.SearchHistory;
import com.norrinix.mall.flygood.utils.Constants;
import com.norrinix.mall.flygood.utils.ShowDialogUtils;
import com.norrinix.mall.flygood.utils.api.Api;
import com.google.gson.Gson;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;
import com.litesuits.http.response.handler.HttpModelHandler;
import com.litesuits.orm.LiteOrm;
import com.umeng.analytics.MobclickAgent;

import indi.amazing.kit.utils.AppManager;
import indi.amazing.kit.widgets.gridView.PriorityMeasureGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener{
	private ListView listView;
	private EditText editText;
	
	/**
	 * Rows loaded by findAllSearchHistory in reversed query order; saveSearchHistory also scans it
	 * for duplicates, so it must reflect the database.
	 */
	private List<SearchHistory> searchHistoryList;
	private SearchHistoryAdapter historyAdapter; 
	
	/**
	 * Set only in getIntentExtra, which runs from onNewIntent, so the field is prefilled only when
	 * the activity receives a new intent.
	 */
	private String searchKeyWords;

	private Context mContext = this;
	
	/**
	 * The first code starts the network fetch; the second reports that hotSearchList has been
	 * updated.
	 */
	private static final int MSG_FETCH_HOT_SEARCH_DATA = 1000;
	private static final int MSG_FETCH_HOT_SEARCH_DATA_RESULT = 1001;
	
	/**
	 * Null means no popular terms are available; the grid adapter treats null as zero items.
	 */
	ArrayList<HotSearchProductsHttpResp> hotSearchList;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_FETCH_HOT_SEARCH_DATA:
				fetchHotSearchProducts();
				break;
			case MSG_FETCH_HOT_SEARCH_DATA_RESULT:
				// A non-empty result shows the grid; null or empty hides the whole hot-search
				// section.
				if(hotSearchList != null && hotSearchList.size() > 0){
					initHotSearchLayout();
				}else{
					hideHotSearchLayout();
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * 初始化热搜图
	 */
	protected void initHotSearchLayout(){
		PriorityMeasureGridView gridView = (PriorityMeasureGridView)findViewById(R.id.gv_hot_search);
		// The adapter reads hotSearchList when asked for rows, so it shows whatever the last fetch
		// stored.
		gridView.setAdapter(new HotSearchAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				hideIMM();
				// The position indexes the same hotSearchList the adapter displays.
				String seachKey = hotSearchList.get(position).getKeyword();
				// 点击搜索后进行关键字保存（已存在则先删除再保存），并进行搜索
				saveSearchHistory(seachKey);
				doSearch(seachKey);
			}
		});
	}
	
	protected void hideHotSearchLayout() {
		findViewById(R.id.llt_hot_search).setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_search);
		
		
		((TextView)findViewById(R.id.btn_clear_history)).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_back)).setOnClickListener(this);
		
		initEditText();
	}

	private void getIntentExtra() {
		// Without the extra the field is cleared to an empty string rather than keeping earlier
		// text.
		if (getIntent().hasExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS)) {
			searchKeyWords = getIntent().getStringExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS);
		} else {
			searchKeyWords = "";
		}
		editText.setText(searchKeyWords);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so getIntentExtra reads the latest
		// keyword.
		setIntent(intent);
		getIntentExtra();
	}
	
	private void initEditText() {
		editText = (EditText) findViewById(R.id.editText);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean ret = false;
				// Only the keyboard's search action is handled and consumed (returns true); other
				// actions return false and keep their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					hideIMM();
				
					if(!TextUtils.isEmpty(editText.getText().toString())){
						// The text is trimmed, so "  shoes " searches for "shoes", while an
						// all-space entry passes the first check but fails this one and shows the
						// same empty-search toast.
						String seachKey = editText.getText().toString().trim();
						if(!TextUtils.isEmpty(seachKey)){
							// 点击搜索后进行关键字保存（已存在则先删除再保存），并进行搜索
							saveSearchHistory(seachKey);
							doSearch(seachKey);
						}else{
							ShowDialogUtils.showShortShortToast(mContext, "搜索内容不能为空");	
						}
					}else{
						ShowDialogUtils.showShortShortToast(mContext, "搜索内容不能为空");	
					}
					ret = true;
				}
				return ret;
			}
		});
	}
	
	protected void hideIMM() {
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when the input method is active, using the edit text's
			// window token.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
			}
		}
	}
	
	private void doSearch(String seachKey) {
		// The keyword is sent under the same extra key this activity reads in getIntentExtra.
		Intent searchIntent = new Intent(mContext, SearchResultActivity.class);
		searchIntent.putExtra(Constants.EXTRA_KEY_SEARCH_KEY_WORDS, seachKey);
		startActivity(searchIntent);
	}
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("搜索页面");
		// Reloading on every resume means a keyword saved just before opening the results screen
		// appears at the top on return.
		findAllSearchHistory();
		
		// Once per activity instance the hot terms are fetched; the flag is cleared right after
		// the first request.
		if(isFirstLoad){
			handler.sendEmptyMessage(MSG_FETCH_HOT_SEARCH_DATA);
			isFirstLoad=false;
		}
	}
	
	Boolean isFirstLoad = true;

	private void findAllSearchHistory() {
		if(searchHistoryList == null){
			searchHistoryList = new ArrayList<SearchHistory>();
		}
		searchHistoryList.clear();
		// The query replaces the list object, and reversing it shows later-saved rows first when
		// rows come back in save order.
		searchHistoryList = LiteOrm.newSingleInstance(mContext, "figood_main.db").query(SearchHistory.class);
		Collections.reverse(searchHistoryList);
		
		// An empty history shows a toast and hides the history section.
		if (searchHistoryList != null && searchHistoryList.size() >= 1) {
			
			setHistoryLayoutVisibility(View.VISIBLE);
			
			listView = (ListView) findViewById(R.id.listView);
			// A transparent selector removes the default highlight on tapped rows.
			listView.setSelector(new ColorDrawable(0));
			// A new adapter is built each time because searchHistoryList now refers to a freshly
			// queried list.
			historyAdapter = new SearchHistoryAdapter(mContext, searchHistoryList);
			listView.setAdapter(historyAdapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				    hideIMM();
					// The keyword is read from the list that was current when this listener was
					// set.
					String seachKey = searchHistoryList.get(position).getSearchKey();
					// 点击搜索后进行关键字保存（已存在则先删除再保存），并进行搜索
					saveSearchHistory(seachKey);
					doSearch(seachKey);
				}
			});
		} else {
			ShowDialogUtils.showShortShortToast(mContext, "没有搜索历史");
			setHistoryLayoutVisibility(View.GONE);
		}
	}
	
	private void setHistoryLayoutVisibility(int visibility) {
		((LinearLayout)findViewById(R.id.layout_history)).setVisibility(visibility);
	}
	
	
	
	private void fetchHotSearchProducts() {
		// The count parameter asks the server for up to ten popular terms.
		String url = "http://" + Api.SHOP_HOST + "/api/v1/common/GetPopularSearchTerms?count=10";
		
		LiteHttpClient client = LiteHttpClient.newApacheHttpClient(mContext);
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(new Request(url), new HttpModelHandler<Object>() {

			@Override
			protected void onSuccess(Object object, Response res) {
				// The raw response string is parsed as a JSON array; a missing or empty body
				// clears the list.
				if(res != null && !TextUtils.isEmpty(res.getString())){
					HotSearchProductsHttpResp[] list = 
							new Gson().fromJson(res.getString(), HotSearchProductsHttpResp[].class);
					hotSearchList = new ArrayList<HotSearchProductsHttpResp>();
					Collections.addAll(hotSearchList, list);
					// An empty array becomes null, so the handler and getCount treat "no terms"
					// and "no data" the same way.
					if(hotSearchList == null || hotSearchList.size() < 1){
						hotSearchList = null;
					} 
					// Every path posts the result message, so the handler always decides whether
					// the grid is shown.
					handler.sendEmptyMessage(MSG_FETCH_HOT_SEARCH_DATA_RESULT);
				}else{
					hotSearchList = null;
					handler.sendEmptyMessage(MSG_FETCH_HOT_SEARCH_DATA_RESULT);
				}
			}

			@Override
			protected void onFailure(HttpException error, Response response) {
				// A failed request also clears the list, so the handler hides the hot-search
				// section.
				hotSearchList = null;
				handler.sendEmptyMessage(MSG_FETCH_HOT_SEARCH_DATA_RESULT);
			}
		});
	}
	
	class HotSearchAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;

		public HotSearchAdapter() {
			layoutInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// Returning 0 for a null list lets the grid be attached safely before any data exists.
			return hotSearchList == null ? 0 : hotSearchList.size();
		}

		@Override
		public Object getItem(int position) {
			return hotSearchList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HotViewHolder holder = null;
			// Each row view is inflated once and its TextView is cached in the tag, so recycled
			// views skip findViewById.
			if (convertView == null) {
				holder = new HotViewHolder();
				convertView = layoutInflater.inflate(R.layout.item_search_hot_search, null);
				holder.name = (TextView) convertView.findViewById(R.id.textView);
				convertView.setTag(holder);
			} else {
				holder = (HotViewHolder) convertView.getTag();
			}
			holder.name.setText(hotSearchList.get(position).getKeyword());
			return convertView;
		}

		class HotViewHolder {
			LinearLayout rootLayout;
			TextView name;
		}

	}
	
	/**
	 * 保存搜索关键字
	 * @param searchKey
	 */
	private void saveSearchHistory(String searchKey){
		// The history list must already be loaded, which onResume does before any click can reach
		// here.
		if (searchHistoryList != null && searchHistoryList.size() >= 1) {
			List<SearchHistory> list = new ArrayList<SearchHistory>();
			for (int i = 0; i < searchHistoryList.size(); i++) {
				// The match is an exact, case-sensitive equals; every matching row is collected,
				// so all duplicates are deleted together.
				if (searchHistoryList.get(i).getSearchKey().equals(searchKey)) {
					list.add(searchHistoryList.get(i));
				} 
			}
			if(list != null && list.size() > 0){
				// 存在关键字，删除数据库中的数据
				LiteOrm.newSingleInstance(mContext, "figood_main.db").delete(list);
			}
			
			// 创建一个关键字添加到数据库中
			SearchHistory searchHistory = new SearchHistory();
			searchHistory.setSearchKey(searchKey);
			LiteOrm.newSingleInstance(mContext, "figood_main.db").save(searchHistory);
		}else{			
			// 创建一个关键字添加到数据库中
			SearchHistory searchHistory = new SearchHistory();
			searchHistory.setSearchKey(searchKey);
			LiteOrm.newSingleInstance(mContext, "figood_main.db").save(searchHistory);
		}
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("搜索页面");
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back simply finishes this screen and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;

		case R.id.btn_clear_history:
			ShowDialogUtils.showShortShortToast(mContext, "清空历史记录");
			// Every SearchHistory row is deleted, and the reload then shows the "no history" toast
			// and hides the section.
			LiteOrm.newSingleInstance(mContext, "figood_main.db").deleteAll(SearchHistory.class);
			searchHistoryList.clear();
			findAllSearchHistory();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}


}
