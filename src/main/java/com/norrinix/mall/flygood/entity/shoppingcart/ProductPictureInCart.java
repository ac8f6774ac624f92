/*
 * Holds picture data for a cart line, namely the image URL, full-size URL, title, alternate text
 * and custom properties. It is Serializable so that it can travel inside a serialised
 * ProductInCart.
 */
package com.norrinix.mall.flygood.entity.shoppingcart;

import java.io.Serializable;

public class ProductPictureInCart implements Serializable {
	/**
	 * Fixed so that stored forms stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 5172302553830474164L;
	private String ImageUrl ;
	private String FullSizeImageUrl ;
	private String Title ;
	private String AlternateText ;
	/**
	 * Typed as Object; serialising this class succeeds only if the value is null or Serializable.
	 */
	private Object CustomProperties ;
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
	public Object getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(Object customProperties) {
		CustomProperties = customProperties;
	}
	
	

}
