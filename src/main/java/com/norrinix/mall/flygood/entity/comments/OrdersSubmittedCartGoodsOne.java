/*
 * One product waiting for a review, holding the cart product with the rating and text the user
 * enters for it.
 */
package com.norrinix.mall.flygood.entity.comments;

import com.norrinix.mall.flygood.entity.shoppingcart.ProductInCart;

/**
 * 待评论的一件商品：商品、评分及评论内容
 */
public class OrdersSubmittedCartGoodsOne {

	private ProductInCart mCartGoodsOne;
	/**
	 * Rating as a float, so fractional values from a rating widget are kept.
	 */
	private float Rating;
	private String Content;

	public ProductInCart getmCartGoodsOne() {
		return mCartGoodsOne;
	}

	public void setmCartGoodsOne(ProductInCart mCartGoodsOne) {
		this.mCartGoodsOne = mCartGoodsOne;
	}

	public float getRating() {
		return Rating;
	}

	public void setRating(float rating) {
		Rating = rating;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
