/*
 * Reuses the address edit form and its checks for a new address: no existing address is read, the
 * current location is requested, and the form posts to the add-address endpoint.
 */
package com.norrinix.mall.flygood.activity;

import com.norrinix.mall.flygood.utils.api.Api;

/**
 * 新增收货地址：与修改地址同一表单和校验，没有原地址，先定位当前位置，提交到 AddCustomerAddress
 */
public class AddressAddActivity extends AddressUpdateActivity {

	@Override
	protected void getIntentExtra() {
		startRequestLocation();
	}

	@Override
	protected String submitUrl() {
		return Api.BASE_API + Api.API_USER_ADD_ADDRESS_INFO;
	}
}
