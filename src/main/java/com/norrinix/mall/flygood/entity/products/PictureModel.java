/*
 * Holds the image addresses, title, alternate text and a CustomProperties reference for one
 * picture. Each field has a plain getter and setter, and toString lists all five fields.
 */
package com.norrinix.mall.flygood.entity.products;

public class PictureModel {
	/**
	 * Addresses are kept as plain strings and nothing checks their form. All four strings read
	 * null until set.
	 */
	private String ImageUrl;
	private String FullSizeImageUrl;
	private String Title;
	private String AlternateText;
	private CustomProperties CustomProperties;
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getFullSizeImageUrl() {
		return FullSizeImageUrl;
	}
	public void setFullSizeImageUrl(String fullSizeImageUrl) {
		FullSizeImageUrl = fullSizeImageUrl;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getAlternateText() {
		return AlternateText;
	}
	public void setAlternateText(String alternateText) {
		AlternateText = alternateText;
	}
	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}
	@Override
	public String toString() {
		// A null field prints as the text null rather than failing.
		return "PictureModel [ImageUrl=" + ImageUrl + ", FullSizeImageUrl=" + FullSizeImageUrl + ", Title=" + Title
				+ ", AlternateText=" + AlternateText + ", CustomProperties=" + CustomProperties + "]";
	}
	
	
}
