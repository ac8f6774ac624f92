/*
 * Holds picture data for display: a normal image URL, a full-size image URL, a title, alternate
 * text and a custom-properties object. Each is a String or a reference set through a plain setter,
 * so any of them may be null.
 */
package com.norrinix.mall.flygood.entity.products;

public class DefaultPictureModel {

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

	/**
	 * Prints all five fields on one line; a null field appears as the text null.
	 */
	@Override
	public String toString() {
		return "DefaultPictureModel [ImageUrl=" + ImageUrl + ", FullSizeImageUrl=" + FullSizeImageUrl + ", Title="
				+ Title + ", AlternateText=" + AlternateText + ", CustomProperties=" + CustomProperties + "]";
	}

}
