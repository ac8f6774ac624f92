/*
 * Holds a whole cart reply: flags for one-page checkout, showing SKUs and images, and editing, the
 * list of ProductInCart lines, cart-level warnings and custom properties, each with a getter and
 * setter. No method here reads or changes the items, so totals and ordering are left to callers.
 */
package com.norrinix.mall.flygood.entity.shoppingcart;

import java.util.ArrayList;

public class ProductInList {
	private boolean OnePageCheckoutEnabled ;
	private boolean ShowSku ;
	private boolean ShowProductImages ;
	/**
	 * The getter is isIsEditable because the field already starts with Is; bean-style tools read
	 * the property as isEditable.
	 */
	private boolean IsEditable ;
	/**
	 * Null on a new instance until set, so callers must check it before looping.
	 */
	private ArrayList<ProductInCart> Items ;
	/**
	 * Typed as Object, so the element type is whatever fills the list.
	 */
	private ArrayList<Object> Warnings ;
	private Object CustomProperties ;
	public boolean isOnePageCheckoutEnabled() {
		return OnePageCheckoutEnabled;
	}
	public void setOnePageCheckoutEnabled(boolean onePageCheckoutEnabled) {
		OnePageCheckoutEnabled = onePageCheckoutEnabled;
	}
	public boolean isShowSku() {
		return ShowSku;
	}
	public void setShowSku(boolean showSku) {
		ShowSku = showSku;
	}
	public boolean isShowProductImages() {
		return ShowProductImages;
	}
	public void setShowProductImages(boolean showProductImages) {
		ShowProductImages = showProductImages;
	}
	public boolean isIsEditable() {
		return IsEditable;
	}
	public void setIsEditable(boolean isEditable) {
		IsEditable = isEditable;
	}
	public ArrayList<ProductInCart> getItems() {
		return Items;
	}
	public void setItems(ArrayList<ProductInCart> items) {
		Items = items;
	}
	public ArrayList<Object> getWarnings() {
		return Warnings;
	}
	public void setWarnings(ArrayList<Object> warnings) {
		Warnings = warnings;
	}
	public Object getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(Object customProperties) {
		CustomProperties = customProperties;
	}
	
	

}
