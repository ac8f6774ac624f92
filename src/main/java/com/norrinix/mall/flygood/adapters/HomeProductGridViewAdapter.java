/*
 * Fills a product grid from a list of ProductModelInList items; each cell shows a picture, the
 * product name with its specifications, and a price. Cell, picture and root sizes are derived once
 * from the screen width in the constructor and applied to each newly inflated cell. The
 * background, text and picture are set on every bind.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.products.ProductModelInList;
import com.facebook.drawee.view.SimpleDraweeView;

import indi.amazing.kit.utils.ScreenUtil;

import java.util.List;

public class HomeProductGridViewAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<ProductModelInList> mList;
	private LinearLayout.LayoutParams layoutParams;
	private LinearLayout.LayoutParams imgLayoutParams;
	private LinearLayout.LayoutParams rootLayoutParams;
	
	public HomeProductGridViewAdapter(Context context,
			List<ProductModelInList> products) {
		mList = products;
		layoutInflater = LayoutInflater.from(context);
		// A quarter of the screen width with integer division, e.g. 1080 * 160 / 640 = 270.
		int imgWidth = ScreenUtil.getScreenWidth(context) * 160 / 640;
		layoutParams = new LinearLayout.LayoutParams(imgWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The picture is 96% of the cell width, cut to an int: 270 * 0.96 = 259.2 gives 259.
		imgLayoutParams = new LinearLayout.LayoutParams((int)(imgWidth*0.96),(int)(imgWidth*0.96));
		// The cell is 1.85 times as tall as it is wide: 270 * 1.85 = 499.5 gives 499.
		rootLayoutParams = new LinearLayout.LayoutParams(imgWidth,(int)(imgWidth*1.85));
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
			convertView = layoutInflater.inflate(R.layout.item_home_product_grid, null);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
			holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.imageView);
			holder.icon.setLayoutParams(imgLayoutParams);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.layout.setLayoutParams(layoutParams);
			holder.layout.setGravity(Gravity.LEFT);
			holder.rootLayout1 = (LinearLayout) convertView.findViewById(R.id.rootLayout1);
			holder.rootLayout1.setLayoutParams(rootLayoutParams);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The background depends on (position+1)%3, so the third cell of each row of three
		// gets the bottom-line background while the first two get the right-hand one; it is set
		// on every bind, so a reused view takes the background of its new position.
		int p = (position + 1) % 3;
		if(p != 0) {
			holder.rootLayout.setBackgroundResource(R.drawable.bg_home_product_item_right); 
		}else{
			holder.rootLayout.setBackgroundResource(R.drawable.bg_white_bottom_sideline_1);
		}
		String specifications="";
		// Specifications are appended after a space only when non-empty and not the literal string
		// "null", so name "X" with specifications "500g" shows "X 500g".
		if(!TextUtils.isEmpty(mList.get(position).getSpecifications()) && !mList.get(position).getSpecifications().equals("null")){
			specifications=" " + mList.get(position).getSpecifications();
		}
		holder.name.setText(mList.get(position).getName()+specifications);
		holder.price.setText(mList.get(position).getProductPrice().getPrice());
		String imageUrl="";
		// Without a default picture model, the view gets a Uri parsed from an empty string instead
		// of the product's image.
		if(mList.get(position).getDefaultPictureModel()!=null){
			imageUrl=mList.get(position).getDefaultPictureModel().getImageUrl();
		}
		holder.icon.setImageURI(Uri.parse(imageUrl));
		return convertView;
	}
	class ViewHolder {
		LinearLayout rootLayout;
		LinearLayout rootLayout1;
		LinearLayout layout;
		TextView name;
		SimpleDraweeView icon;
		TextView price;
	}
}
