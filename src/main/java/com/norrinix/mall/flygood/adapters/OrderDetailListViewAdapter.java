/*
 * Feeds the product rows of an order detail list. Each row shows an image, name, attribute text,
 * "x" plus quantity, and unit price, taken from a list of ProductInCart.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.shoppingcart.ProductInCart;

import java.util.ArrayList;

/**
 * 订单详情里的商品列表
 */
public class OrderDetailListViewAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<ProductInCart> mListItems;

	public OrderDetailListViewAdapter(Context context, ArrayList<ProductInCart> listItems) {
		mListItems = listItems;
		layoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list counts as zero rows, so the adapter can be set before any data arrives.
		return mListItems == null ? 0 : mListItems.size();
	}

	public Object getItem(int position) {
		return mListItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent; recycled views are reused as they are, and each field is
			// set again below.
			convertView = layoutInflater.inflate(R.layout.item_order_detail_listview, null);
		}
		ProductInCart item = mListItems.get(position);
		// The image is only set when the product has a picture; otherwise the drawee is not
		// touched for this row.
		if (item.getPicture() != null) {
			((SimpleDraweeView) convertView.findViewById(R.id.order_photo)).setImageURI(Uri.parse(item.getPicture().getImageUrl()));
		}
		((TextView) convertView.findViewById(R.id.cart_name)).setText(item.getProductName());
		((TextView) convertView.findViewById(R.id.cart_model)).setText(item.getAttributeInfo());
		((TextView) convertView.findViewById(R.id.cart_number)).setText("x" + item.getQuantity());
		((TextView) convertView.findViewById(R.id.cart_price)).setText(item.getUnitPrice());
		return convertView;
	}
}
