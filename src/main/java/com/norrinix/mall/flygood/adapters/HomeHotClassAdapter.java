/*
 * Fills a grid of hot categories from a list of MainClass items, using the same cell layout as
 * ChildClassAdapter but with smaller pictures and a wider, centered name. All sizes are fractions
 * of the screen width, computed once in the constructor and shared by every cell.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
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

public class HomeHotClassAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<MainClass> mList;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout.LayoutParams nameLayoutParams;
	private LinearLayout.LayoutParams imgLayoutParams;

	public HomeHotClassAdapter(Context context,
			ArrayList<MainClass> childClassList) {
		mList = childClassList;
		this.layoutInflater = LayoutInflater.from(context);
		// The picture is 80/640 of the screen width with integer division, so a 1080-pixel screen
		// gives 1080 * 80 / 640 = 135 pixels square.
		int imgWidth = ScreenUtil.getScreenWidth(context) * 80 / 640;
        // The cell and the name each get 144/640 of the screen width, 243 pixels on a 1080-pixel
        // screen, so the name can be wider than the picture above it.
        layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context) * 144 / 640,LinearLayout.LayoutParams.WRAP_CONTENT);
        nameLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context) * 144 / 640,LinearLayout.LayoutParams.WRAP_CONTENT);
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
		HotViewHolder holder;
		if (convertView == null) {
			holder = new HotViewHolder();
			convertView = layoutInflater.inflate(
					R.layout.item_home_categories_gird, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.layout.setLayoutParams(layoutParams);
			holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.imageView);
			holder.icon.setLayoutParams(imgLayoutParams);
			holder.name = (TextView) convertView.findViewById(R.id.textView);
			// Sizing and centering are applied only when the cell is first inflated; reused cells
			// already carry them.
			holder.name.setLayoutParams(nameLayoutParams);
			holder.name.setGravity(Gravity.CENTER);
			convertView.setTag(holder);
		} else {
			holder = (HotViewHolder) convertView.getTag();
		}
		// Text and picture are rebound on every call so a reused cell shows its new category.
		holder.name.setText(mList.get(position).getName());
		holder.icon.setImageURI(Uri.parse(mList.get(position).getPictureModel().getImageUrl()));
		return convertView;
	}

	class HotViewHolder {
		LinearLayout layout;
		TextView name;
		SimpleDraweeView icon;
	}

}
