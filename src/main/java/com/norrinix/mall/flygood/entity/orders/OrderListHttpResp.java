/*
 * One page of the user's orders together with the total number of pages, so callers can tell
 * whether more pages exist.
 */
package com.norrinix.mall.flygood.entity.orders;

import java.util.ArrayList;

/**
 * 用户订单列表（分页）
 */
public class OrderListHttpResp {

	private ArrayList<OrderInList> Orders;
	private int TotalPages;

	public ArrayList<OrderInList> getOrders() {
		return Orders;
	}

	public void setOrders(ArrayList<OrderInList> orders) {
		Orders = orders;
	}

	public int getTotalPages() {
		return TotalPages;
	}

	public void setTotalPages(int totalPages) {
		TotalPages = totalPages;
	}
}
