/*
 * Holds the review summary embedded in ProductModelInList: product id, rating sum, review count, a
 * flag allowing customer reviews and a custom-properties object, with plain accessors and a
 * toString. Its fields match ProductReviewOverview.
 */
package com.norrinix.mall.flygood.entity.products;

public class ReviewOverviewModel {
	/**
	 * Ints read 0 when unset. A TotalReviews of 0 must therefore be checked before dividing
	 * RatingSum by it, since int division by zero throws ArithmeticException.
	 */
	private int ProductId ;
	private int RatingSum ;
	private int TotalReviews ;
	private boolean AllowCustomerReviews ;
	private CustomProperties CustomProperties ;
	public int getProductId() {
		return ProductId;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public int getRatingSum() {
		return RatingSum;
	}
	public void setRatingSum(int ratingSum) {
		RatingSum = ratingSum;
	}
	public int getTotalReviews() {
		return TotalReviews;
	}
	public void setTotalReviews(int totalReviews) {
		TotalReviews = totalReviews;
	}
	public boolean isAllowCustomerReviews() {
		return AllowCustomerReviews;
	}
	public void setAllowCustomerReviews(boolean allowCustomerReviews) {
		AllowCustomerReviews = allowCustomerReviews;
	}
	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}
	@Override
	public String toString() {
		return "ReviewOverviewModel [ProductId=" + ProductId + ", RatingSum="
				+ RatingSum + ", TotalReviews=" + TotalReviews
				+ ", AllowCustomerReviews=" + AllowCustomerReviews
				+ ", CustomProperties=" + CustomProperties + "]";
	}
	
	
}
