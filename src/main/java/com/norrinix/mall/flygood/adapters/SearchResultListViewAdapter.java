/*
 * Search result rows. Each row shows the product image, the name with its specifications appended,
 * and the price. A ViewHolder cached in the view tag avoids repeated findViewById calls on
 * recycled rows.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.products.ProductModelInList;

import java.util.List;

/**
 * 搜索结果列表：图片、名称(含规格)、价格
 */
public class SearchResultListViewAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<ProductModelInList> mList;

	public SearchResultListViewAdapter(Context context, List<ProductModelInList> products) {
		mList = products;
		layoutInflater = LayoutInflater.from(context);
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
		// The holder is built only when a row is first inflated; recycled rows get it back from
		// the tag.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_search_result_listview, null);
			holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.imageView);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProductModelInList product = mList.get(position);
		String specifications = "";
		// Specifications are appended only when they are present and not the literal text "null":
		// name "Milk" with spec "1L" shows "Milk 1L", while spec "null" shows just "Milk".
		if (!TextUtils.isEmpty(product.getSpecifications()) && !product.getSpecifications().equals("null")) {
			specifications = " " + product.getSpecifications();
		}
		holder.name.setText(product.getName() + specifications);
		// Assumes every product has a price object.
		holder.price.setText(product.getProductPrice().getPrice());
		// Falls back to an empty string when the product has no default picture, so Uri.parse is
		// never given null.
		String imageUrl = "";
		if (product.getDefaultPictureModel() != null) {
			imageUrl = product.getDefaultPictureModel().getImageUrl();
		}
		holder.icon.setImageURI(Uri.parse(imageUrl));
		return convertView;
	}

	/**
	 * Holds the three views of a row so that getView can fill them without looking them up again.
	 */
	class ViewHolder {
		SimpleDraweeView icon;
		TextView name;
		TextView price;
	}
}
