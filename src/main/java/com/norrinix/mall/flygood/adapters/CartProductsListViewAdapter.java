/*
 * Shows the cart lines held in CartGlobalStuff.list, each with name, brand, attributes, quantity,
 * unit price, picture and a saving line, plus minus, plus and delete buttons. Button taps are not
 * handled here: each goes to the CartListItemClick callback with the row position and the button's
 * id, which tells the three apart. The cart total goes to the Handler as a message with what 10
 * and the value of CartGlobalStuff.getTotalPrice(), at construction and on each displayPrice call.
 * changeNumData writes a new quantity into the shared list and redraws but does not resend the
 * total; that takes a separate displayPrice call.
 */
package com.norrinix.mall.flygood.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff;
import com.norrinix.mall.flygood.utils.CartListItemClick;
import com.facebook.drawee.view.SimpleDraweeView;

public class CartProductsListViewAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	ViewHolder holder = null;
	private Context mContext;
	private Handler mHandler;
	private CartListItemClick mCartListItemClick;

	public CartProductsListViewAdapter(Context context, Handler mHandler,CartListItemClick cartActivity) {
		this.mContext = context;
		this.mHandler = mHandler;
		this.mCartListItemClick = cartActivity;
		this.layoutInflater = LayoutInflater.from(context);
		// The total is sent as soon as the adapter is built, so the Handler must already exist
		// when the constructor runs.
		displayPrice();
	}
	public void displayPrice(){
		// The total travels as the message object; what is done with it is up to the Handler.
		mHandler.sendMessage(
				mHandler.obtainMessage(
				10,
				CartGlobalStuff.getTotalPrice()));
	}

	public int getCount() {
		// A null list gives zero rows.
		return CartGlobalStuff.list == null ? 0 : CartGlobalStuff.list.size();
	}

	public Object getItem(int position) {
		return CartGlobalStuff.list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_cart_listview, null);
			holder = new ViewHolder();
			holder.cart_name = (TextView) convertView
					.findViewById(R.id.cart_name);
			holder.cart_brand = (TextView) convertView
					.findViewById(R.id.cart_brand);
			holder.cart_model = (TextView) convertView
					.findViewById(R.id.cart_model);
			holder.cart_number = (TextView) convertView
					.findViewById(R.id.cart_number);
			holder.cart_price = (TextView) convertView
					.findViewById(R.id.cart_price);
			holder.cart_photo = (SimpleDraweeView) convertView
					.findViewById(R.id.cart_photo);
			holder.cart_oldprice = (TextView) convertView
					.findViewById(R.id.cart_oldprice);
			holder.num_minus = (ImageButton) convertView
					.findViewById(R.id.num_minus);
			holder.num_plus = (ImageButton) convertView
					.findViewById(R.id.num_plus);
			holder.cart_delete = (ImageButton) convertView
					.findViewById(R.id.cart_delete);
			// The position tag is written on the new-view path and again on reuse, so it always
			// matches the row now shown.
			holder.num_minus.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.num_minus.setTag(position);
		}

		// Each field is rebound on every call, since a reused view still shows the previous cart
		// line.
		holder.cart_brand.setText(CartGlobalStuff.list.get(position).getProductSeName());
		holder.cart_model.setText(CartGlobalStuff.list.get(position).getAttributeInfo());
		holder.cart_name.setText(CartGlobalStuff.list.get(position).getProductName());
		holder.cart_number.setText(String.valueOf(CartGlobalStuff.list.get(position).getQuantity()));
		holder.cart_price.setText(CartGlobalStuff.list.get(position).getUnitPrice());
		
		holder.cart_photo.setImageURI(Uri.parse(CartGlobalStuff.list.get(position).getPicture().getImageUrl()));
		if(CartGlobalStuff.list.get(position).getDiscount()!=null){
			// A present discount is shown after the label as it comes; a missing one shows a fixed
			// zero amount.
			holder.cart_oldprice.setText("节省:" +CartGlobalStuff.list.get(position).getDiscount());
		}else{
			holder.cart_oldprice.setText("节省:￥0.00");
		}

		if (1 == CartGlobalStuff.list.get(position).getQuantity()) {
			holder.num_minus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_reduce));
		} else {
			holder.num_minus.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_reduce));
		}
		final View view = convertView;
		final int p = position;
		
		int num_minus = holder.num_minus.getId();
		holder.num_minus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The callback gets the position captured at bind time and the minus button's id;
				// plus and delete below differ only by the id passed.
				mCartListItemClick.onClick(view, parent, p, num_minus);
			}
		});
		int num_plus = holder.num_plus.getId();
		holder.num_plus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCartListItemClick.onClick(view, parent, p, num_plus);
			}
		});
		int cart_delete = holder.cart_delete.getId();
		holder.cart_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCartListItemClick.onClick(view, parent, p, cart_delete);
			}
		});

		return convertView;
	}

	class ViewHolder {

		TextView cart_brand;
		TextView cart_name;
		TextView cart_model;
		TextView cart_number;
		TextView cart_price;
		TextView cart_oldprice;
		SimpleDraweeView cart_photo;
		ImageButton cart_delete;
		ImageButton num_minus;
		ImageButton num_plus;
	}

	public void changeNumData(int p, int num) {
		int j = CartGlobalStuff.list.size();
		 // Index p is reached only when 0 <= p < size; any other p changes nothing and skips the
		 // refresh.
		 for (int i = 0; i < j; i++) {
			 
			 if(i == p){
				 CartGlobalStuff.list.get(i).setQuantity(num);
				 notifyDataSetChanged();
				 break;
			 }
		}
	}

}
