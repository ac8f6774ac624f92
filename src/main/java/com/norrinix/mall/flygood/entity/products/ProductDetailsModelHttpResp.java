/*
 * Wraps a single ProductDetailsModel under a property of the same name, with a getter, a setter
 * and a toString that delegates to the inner model.
 */
package com.norrinix.mall.flygood.entity.products;

public class ProductDetailsModelHttpResp {
	private ProductDetailsModel ProductDetailsModel;

	public ProductDetailsModel getProductDetailsModel() {
		return ProductDetailsModel;
	}

	public void setProductDetailsModel(ProductDetailsModel productDetailsModel) {
		ProductDetailsModel = productDetailsModel;
	}

	@Override
	public String toString() {
		return "ProductDetailsModelHttpResp [ProductDetailsModel=" + ProductDetailsModel + "]";
	}
	
	
}
