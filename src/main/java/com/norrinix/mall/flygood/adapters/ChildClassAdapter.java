/*
 * Fills a grid of product categories, each cell a square picture above the category name, from a
 * list of MainClass items. Cell sizes are computed once in the constructor from the screen width,
 * and the same LayoutParams objects are set on every newly inflated cell, so all cells come out
 * the same size.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.products.MainClass;
import com.facebook.drawee.view.SimpleDraweeView;

import indi.amazing.kit.utils.ScreenUtil;

import java.util.ArrayList;

public class ChildClassAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<MainClass> mList;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout.LayoutParams imgLayoutParams;

	public ChildClassAdapter(Context context,
			ArrayList<MainClass> childClassList) {
		mList = childClassList;
		this.layoutInflater = LayoutInflater.from(context);
		// 180/640 of the screen width with integer division; a 1080-pixel screen gives 1080 * 180
		// / 640 = 303.
		int imgWidth = ScreenUtil.getScreenWidth(context) * 180 / 640;
        layoutParams = new LinearLayout.LayoutParams(imgWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The picture is square, imgWidth on each side; the cell takes the same width and wraps
        // its height.
        imgLayoutParams = new LinearLayout.LayoutParams(imgWidth,imgWidth);
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_home_categories_gird, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.layout.setLayoutParams(layoutParams);
			holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.imageView);
			holder.icon.setLayoutParams(imgLayoutParams);
			holder.name = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Name and picture are rebound on every call, since a reused view still shows the previous
		// category.
		holder.name.setText(mList.get(position).getName());
		holder.icon.setImageURI(Uri.parse(mList.get(position).getPictureModel().getImageUrl()));
		return convertView;
	}

	class ViewHolder {
		LinearLayout layout;
		TextView name;
		SimpleDraweeView icon;
	}

}
