/*
 * Carries a single product review: ids, the reviewer's name, a rating, a title and text, a
 * written-on string and a profile-viewing flag. Each field has a plain getter and setter, and
 * toString covers all eight fields.
 */
package com.norrinix.mall.flygood.entity.products;

public class ProductReviewModel {
	private int Id ;
	private boolean AllowViewingProfiles ;
	/**
	 * CustomerId defaults to 0 when unset.
	 */
	private int CustomerId ;
	private String CustomerName ;
	/**
	 * Rating is a plain int, and setRating stores any value, so no range is enforced here.
	 */
	private int Rating ;
	private String ReviewText ;
	private String Title ;
	/**
	 * The written-on moment is stored as text and never parsed here.
	 */
	private String WrittenOnStr ;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public boolean isAllowViewingProfiles() {
		return AllowViewingProfiles;
	}
	public void setAllowViewingProfiles(boolean allowViewingProfiles) {
		AllowViewingProfiles = allowViewingProfiles;
	}
	public int getCustomerId() {
		return CustomerId;
	}
	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public int getRating() {
		return Rating;
	}
	public void setRating(int rating) {
		Rating = rating;
	}
	public String getReviewText() {
		return ReviewText;
	}
	public void setReviewText(String reviewText) {
		ReviewText = reviewText;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getWrittenOnStr() {
		return WrittenOnStr;
	}
	public void setWrittenOnStr(String writtenOnStr) {
		WrittenOnStr = writtenOnStr;
	}
	@Override
	public String toString() {
		return "ProductReviewModel [Id=" + Id + ", AllowViewingProfiles="
				+ AllowViewingProfiles + ", CustomerId=" + CustomerId
				+ ", CustomerName=" + CustomerName + ", Rating=" + Rating
				+ ", ReviewText=" + ReviewText + ", Title=" + Title
				+ ", WrittenOnStr=" + WrittenOnStr + "]";
	}
	
	
}
