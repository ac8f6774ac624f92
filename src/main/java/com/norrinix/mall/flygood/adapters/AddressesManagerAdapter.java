/*
 * Shows a list of saved delivery addresses, each row with a combined name, phone number and first
 * address line, and lets the user delete one. getView binds each row from the Address list given
 * to the constructor. A tap on a row's delete view goes to the ListItemClickHelp callback with
 * that view's id and the Address. The adapter removes nothing on that tap; rows leave the list
 * only through clearData, which drops the row with a matching id and refreshes the list.
 */
package com.norrinix.mall.flygood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrinix.mall.flygood.R;
import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.listeners.ListItemClickHelp;

import java.util.ArrayList;
import java.util.List;

public class AddressesManagerAdapter extends BaseAdapter {
	private ListItemClickHelp mCallback;
	private LayoutInflater inflater;
	private List<Address> list;
	/**
	 * Shared field reassigned on every getView call; each row's own holder lives in its view's
	 * tag.
	 */
	ViewHolder holder = null;

	public AddressesManagerAdapter(Context context, ArrayList<Address> list, ListItemClickHelp callBack) {
		this.mCallback = callBack;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		final Address bean = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_addressmanger_listview, null);
			holder.username = (TextView) convertView
					.findViewById(R.id.username);
			holder.phonenumber = (TextView) convertView
					.findViewById(R.id.phonenumber);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.addm_delete_address = (TextView) convertView.findViewById(R.id.addm_delete_address);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Last and first name are joined with no separator, so "A" and "B" give "AB"; a first name
		// that is null, empty or the literal string "null" leaves the last name alone.
		String name= bean.getLastName()+bean.getFirstName();
		if(bean.getFirstName()==null || "null".equals(bean.getFirstName()) || "".equals(bean.getFirstName())){
			 name= bean.getLastName();
		}
		holder.username.setText(name);

		holder.phonenumber.setText(bean.getPhoneNumber());
		holder.address.setText(bean.getAddress1());

		final View view = convertView;
		final int p = position;
		final int addm_delete_address = holder.addm_delete_address.getId();
		holder.addm_delete_address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Address is read from the list at tap time, at the position captured when the
				// row was bound.
				mCallback.onClick(view, parent, p, addm_delete_address, list.get(position), null);
			}
		});
		return convertView;
	}

	private final class ViewHolder {
		public TextView addm_delete_address;
		public TextView username;
		public TextView phonenumber;
		public TextView address;
	}

	public void clearData(int id) {
		int j = list.size();
		 for (int i = 0; i < j; i++) {
			 
			 if(id == list.get(i).getId()){
				 list.remove(i);
				 // Stopping at the first match removes one row and keeps the loop from reading
				 // past the end, since j still holds the old size after the removal.
				 break;
			 }
		}
		 // Refreshes even when no Address has the id.
		 notifyDataSetChanged();
	}
}
