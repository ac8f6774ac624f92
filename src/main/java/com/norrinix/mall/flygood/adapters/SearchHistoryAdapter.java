/*
 * Lists saved search keywords, one text row for each SearchHistory entry; a null list shows as
 * empty.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.products.SearchHistory;

import java.util.List;

/**
 * 搜索历史列表
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<SearchHistory> mList;

	public SearchHistoryAdapter(Context context, List<SearchHistory> searchHistoryList) {
		mList = searchHistoryList;
		layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list counts as zero rows instead of failing.
		return mList == null ? 0 : mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_search_history, null);
		}
		((TextView) convertView.findViewById(R.id.textView)).setText(mList.get(position).getSearchKey());
		return convertView;
	}
}
