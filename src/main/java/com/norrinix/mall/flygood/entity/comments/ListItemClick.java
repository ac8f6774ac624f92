package com.norrinix.mall.flygood.entity.comments;

import android.view.View;

/**
 * Called when a product quantity changes. Because number is a float, callers can pass fractional
 * quantities.
 */
public interface ListItemClick {
	/**
	 * * 
	 * @param v
	 * @param sv
	 * @param groupPosition
	 * @param childPosition
	 * @param number
	 *
	 * 商品列表数量改变操作调用接口
	 */
	void onClick(View v,View sv,int groupPosition,int childPosition,float number);
}
