/*
 * Lists the shared addresses in CartGlobalStuff.addressList with a radio button per row, so one
 * can be chosen for the order. The checked row is tracked in states, keyed by position as a
 * string; uptateRadio rewrites the map so at most one entry is true, and getView reads it to set
 * each radio button. Taps on a row's edit view or on the whole row go to the ListItemClickHelp
 * callback with the tapped view's id, so the callback can tell edit from select. checkOutId
 * returns the marked position.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.entity.shoppingcart.CartGlobalStuff;
import com.norrinix.mall.flygood.listeners.ListItemClickHelp;

import java.util.HashMap;

public class CartAddressListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	ViewHolder holder = null;
	private ListItemClickHelp mCallback;
	
	//用于记录每个RadioButton的状态，并保证只可选一个
    HashMap<String, Boolean> states=new HashMap<String, Boolean>();


	/**
	 * States are built from the global list as it stands now, so it must already be filled for
	 * selectId to be marked.
	 */
	public CartAddressListViewAdapter(Context context, ListItemClickHelp callBack,int selectId) {
		this.mCallback = callBack;
		inflater = LayoutInflater.from(context);
		uptateRadio(selectId);
	}

	public int getCount() {
		
		// A null list and an empty list both give zero rows.
		return CartGlobalStuff.addressList == null  || CartGlobalStuff.addressList.size() == 0 ? 0 : CartGlobalStuff.addressList.size();
	}

	public Object getItem(int position) {
		return CartGlobalStuff.addressList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		Address address = CartGlobalStuff.addressList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_address_listview, null);
			holder.tv_user_name = (TextView) convertView
					.findViewById(R.id.username);
			holder.tv_phone_number = (TextView) convertView
					.findViewById(R.id.phonenumber);
			holder.tv_address = (TextView) convertView.findViewById(R.id.address);
			holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio);
			holder.tv_do_edit = (TextView)convertView.findViewById(R.id.edit_address);
			holder.llt_root = (LinearLayout)convertView.findViewById(R.id.llt_root);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String name= address.getLastName()+address.getFirstName();
		if(address.getFirstName()==null || "null".equals(address.getFirstName()) || "".equals(address.getFirstName())){
			 name= address.getLastName();
		}
		holder.tv_user_name.setText(name);
		holder.tv_phone_number.setText(address.getPhoneNumber());
		holder.tv_address.setText(address.getAddress1());
		final View view = convertView;
		final int p = position;
		final int edit_address_id = holder.tv_do_edit.getId();
		holder.tv_do_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the edit view's id and the Address read from the global list at tap time.
				mCallback.onClick(view, parent, p, edit_address_id, CartGlobalStuff.addressList.get(position), null);
			}
		});
		int llt_root_id = holder.llt_root.getId();
		holder.llt_root.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same callback as the edit view, told apart only by the root layout's id.
				mCallback.onClick(view, parent, p, llt_root_id, CartGlobalStuff.addressList.get(position), null);
			}
		});
		
		// The radio button is set both ways on every bind, so a reused row never keeps the
		// previous row's check.
		if (states.get(String.valueOf(position)) != null && states.get(String.valueOf(position)) == true ) {
			holder.radioButton.setChecked(true);
        } else {
        	holder.radioButton.setChecked(false);
        }

	    
		return convertView;
	}

	private final class ViewHolder {
		public TextView tv_do_edit;
		public TextView tv_user_name;
		public TextView tv_phone_number;
		public TextView tv_address;
		public LinearLayout llt_root;
		public RadioButton radioButton;
	}
	//重新设置单选按钮的状态
    public void uptateRadio(int position){
        // Every row is reset to false, so a position outside the list leaves none checked; with
        // three rows and position 1, states holds "0" false, "1" true, "2" false.
        for(int i = 0;i < getCount(); i++){
            states.put(String.valueOf(i), false);
            if(i == position) states.put(String.valueOf(i), true);
        }
       notifyDataSetChanged();
    }
    
    public int checkOutId(){
        for(int i = 0;i < getCount(); i++){
        	// Rows added after the last uptateRadio call have no entry and count as unchecked.
        	if(Boolean.TRUE.equals(states.get(String.valueOf(i)))){
        		return i;
        	}
        }
        // Also returned when nothing is checked, so no selection and a selection of the first row
        // give the same result.
        return 0;
    	
    }
}
