/*
 * Wraps a list of Address objects in one bean; the list stays null until setAddresses is called.
 */
package com.norrinix.mall.flygood.entity.orders;

import java.util.ArrayList;

/**
 * 
  	* @Description: 地址列表实体
 */
public class AddressList {
	private ArrayList<Address> Addresses;

	public ArrayList<Address> getAddresses() {
		return Addresses;
	}

	public void setAddresses(ArrayList<Address> addresses) {
		Addresses = addresses;
	}

}
