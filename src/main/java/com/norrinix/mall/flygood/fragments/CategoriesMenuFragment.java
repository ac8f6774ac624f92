/*
 * Dropdown grid of categories. It builds a ChildClassAdapter over CategoriesActivity's static
 * mainClassList. A tap sends a broadcast with action ACTION_ITEM_CLICK and the tapped position
 * under EXTRA_KEY_CLICK_INDEX, so the fragment holds no reference to the activity.
 */
package com.norrinix.mall.flygood.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.activity.CategoriesActivity;
import com.norrinix.mall.flygood.adapters.ChildClassAdapter;

/**
 * 商品分类页面的下拉菜单：列出全部子分类，点击后通知 CategoriesActivity 切换到该分类
 */
public class CategoriesMenuFragment extends Fragment {

	public static CategoriesMenuFragment newInstance() {
		return new CategoriesMenuFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_categories_menu, container, false);
		GridView gridView = (GridView) rootView.findViewById(R.id.gridView);
		// Reads the static list shared with CategoriesActivity, so that list has to be filled
		// before this view is created.
		gridView.setAdapter(new ChildClassAdapter(getActivity(), CategoriesActivity.mainClassList));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CategoriesActivity.ACTION_ITEM_CLICK);
				// The grid position is sent as the index, so it matches the order of
				// mainClassList.
				intent.putExtra(CategoriesActivity.EXTRA_KEY_CLICK_INDEX, position);
				getActivity().sendBroadcast(intent);
			}
		});
		return rootView;
	}
}
