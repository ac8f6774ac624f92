/*
 * Holds a per-product review summary: product id, rating sum, review count, a flag allowing
 * customer reviews and a custom-properties object, with plain accessors and a toString. Its fields
 * match ReviewOverviewModel exactly.
 */
package com.norrinix.mall.flygood.entity.products;

public class ProductReviewOverview {
	private int ProductId ;
	/**
	 * No average is derived here. A caller that divides RatingSum by TotalReviews must guard
	 * against the default count of 0, since int division by zero throws ArithmeticException. Int
	 * division also truncates, so 14 over 3 gives 4.
	 */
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
		return "ProductReviewOverview [ProductId=" + ProductId
				+ ", RatingSum=" + RatingSum + ", TotalReviews="
				+ TotalReviews + ", AllowCustomerReviews="
				+ AllowCustomerReviews + ", CustomProperties="
				+ CustomProperties + "]";
	}
	
}
