/*
 * Callback a list gives its owner when a row is clicked, with the row's views, position, view type
 * and address or transport method.
 */
package com.norrinix.mall.flygood.listeners;

import android.view.View;

import com.norrinix.mall.flygood.entity.orders.Address;
import com.norrinix.mall.flygood.entity.orders.TransportMethods;

public interface ListItemClickHelp {

	public void onClick(View view, View parentView, int position, int viewType,
			Address address, TransportMethods transportMethod);
}
