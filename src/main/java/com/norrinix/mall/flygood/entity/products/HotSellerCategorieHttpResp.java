/*
 * Wraps a single list of HotSellerCategorieModel entries. The getter returns the stored list
 * itself, so callers see and change the same instance.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.List;

public class HotSellerCategorieHttpResp {

	private List<HotSellerCategorieModel> ListCategories;

	public List<HotSellerCategorieModel> getListCategories() {
		return ListCategories;
	}

	public void setListCategories(List<HotSellerCategorieModel> listCategories) {
		ListCategories = listCategories;
	}

	@Override
	public String toString() {
		return "HotSellerCategorieHttpResp [ListCategories=" + ListCategories + "]";
	}

}
