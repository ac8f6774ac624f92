/*
 * One page of products together with the total page count used for paging.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.ArrayList;

/**
 * 商品列表（分页）
 */
public class ProductListHttpResp {

	private ArrayList<ProductModelInList> ProductList;
	private int TotalPages;

	public ArrayList<ProductModelInList> getProductList() {
		return ProductList;
	}

	public void setProductList(ArrayList<ProductModelInList> productList) {
		ProductList = productList;
	}

	public int getTotalPages() {
		return TotalPages;
	}

	public void setTotalPages(int totalPages) {
		TotalPages = totalPages;
	}
}
