/*
 * Holds the values for adding one product to a cart: product id, entered quantity, an optional
 * customer-entered price, button flags, allowed quantities, pre-order data and the id of a cart
 * item being updated. Every setter stores its argument directly and no method checks a value, so a
 * zero or negative quantity is kept as given. Ints default to 0, flags to false and references to
 * null.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.List;

public class AddToCart {

	private int ProductId;
	private int EnteredQuantity;
	private boolean CustomerEntersPrice;
	/**
	 * Stored as int, so only whole amounts fit; the caller must round or scale any fractional
	 * amount before setting it.
	 */
	private int CustomerEnteredPrice;
	private Object CustomerEnteredPriceRange;
	private boolean DisableBuyButton;
	private boolean DisableWishlistButton;
	/**
	 * The element type declares no fields, so entries carry no quantity of their own. Inside this
	 * class a bare AllowedQuantities used in an expression means this field, not the type, so any
	 * static use of the type here would need its full name.
	 */
	private List<AllowedQuantities> AllowedQuantities;
	private boolean AvailableForPreOrder;
	/**
	 * The string is stored and returned unchanged; no parsing or time zone handling happens in
	 * this class.
	 */
	private String PreOrderAvailabilityStartDateTimeUtc;
	private int UpdatedShoppingCartItemId;
	private CustomProperties CustomProperties;
	
	public int getProductId() {
		return ProductId;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public int getEnteredQuantity() {
		return EnteredQuantity;
	}
	public void setEnteredQuantity(int enteredQuantity) {
		EnteredQuantity = enteredQuantity;
	}
	public boolean isCustomerEntersPrice() {
		return CustomerEntersPrice;
	}
	public void setCustomerEntersPrice(boolean customerEntersPrice) {
		CustomerEntersPrice = customerEntersPrice;
	}
	public int getCustomerEnteredPrice() {
		return CustomerEnteredPrice;
	}
	public void setCustomerEnteredPrice(int customerEnteredPrice) {
		CustomerEnteredPrice = customerEnteredPrice;
	}
	public Object getCustomerEnteredPriceRange() {
		return CustomerEnteredPriceRange;
	}
	public void setCustomerEnteredPriceRange(Object customerEnteredPriceRange) {
		CustomerEnteredPriceRange = customerEnteredPriceRange;
	}
	public boolean isDisableBuyButton() {
		return DisableBuyButton;
	}
	public void setDisableBuyButton(boolean disableBuyButton) {
		DisableBuyButton = disableBuyButton;
	}
	public boolean isDisableWishlistButton() {
		return DisableWishlistButton;
	}
	public void setDisableWishlistButton(boolean disableWishlistButton) {
		DisableWishlistButton = disableWishlistButton;
	}
	public List<AllowedQuantities> getAllowedQuantities() {
		return AllowedQuantities;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getAllowedQuantities and toString.
	 */
	public void setAllowedQuantities(List<AllowedQuantities> allowedQuantities) {
		AllowedQuantities = allowedQuantities;
	}
	public boolean isAvailableForPreOrder() {
		return AvailableForPreOrder;
	}
	public void setAvailableForPreOrder(boolean availableForPreOrder) {
		AvailableForPreOrder = availableForPreOrder;
	}
	public String getPreOrderAvailabilityStartDateTimeUtc() {
		return PreOrderAvailabilityStartDateTimeUtc;
	}
	public void setPreOrderAvailabilityStartDateTimeUtc(
			String preOrderAvailabilityStartDateTimeUtc) {
		PreOrderAvailabilityStartDateTimeUtc = preOrderAvailabilityStartDateTimeUtc;
	}
	public int getUpdatedShoppingCartItemId() {
		return UpdatedShoppingCartItemId;
	}
	public void setUpdatedShoppingCartItemId(int updatedShoppingCartItemId) {
		UpdatedShoppingCartItemId = updatedShoppingCartItemId;
	}
	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}
	/**
	 * The CustomProperties type and this field share a name, so within the class an expression
	 * using that bare name refers to the field.
	 */
	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}
	/**
	 * AllowedQuantities prints through the list's own toString, so a null list shows null and an
	 * empty standard list shows [].
	 */
	@Override
	public String toString() {
		return "AddToCart [ProductId=" + ProductId + ", EnteredQuantity="
				+ EnteredQuantity + ", CustomerEntersPrice="
				+ CustomerEntersPrice + ", CustomerEnteredPrice="
				+ CustomerEnteredPrice + ", CustomerEnteredPriceRange="
				+ CustomerEnteredPriceRange + ", DisableBuyButton="
				+ DisableBuyButton + ", DisableWishlistButton="
				+ DisableWishlistButton + ", AllowedQuantities="
				+ AllowedQuantities + ", AvailableForPreOrder="
				+ AvailableForPreOrder + ", PreOrderAvailabilityStartDateTimeUtc="
				+ PreOrderAvailabilityStartDateTimeUtc
				+ ", UpdatedShoppingCartItemId=" + UpdatedShoppingCartItemId
				+ ", CustomProperties=" + CustomProperties + "]";
	}
	
	
}
