/*
 * Carries one product's price display data: several price strings, a currency code, boolean flags,
 * a product id and a custom-properties object. Every field has a plain getter and setter, with no
 * validation or link between fields. toString prints all twelve fields.
 */
package com.norrinix.mall.flygood.entity.products;

public class ProductPrice {
	private String CurrencyCode ;
	/**
	 * All prices are held as text, so nothing here compares or adds them. A caller that needs
	 * numbers must parse them and handle null or malformed strings itself.
	 */
	private String OldPrice ;
	private String PriceWithDiscount ;
	private String PriceWithDiscountValue ;
	private String Price ;
	private String PriceValue ;
	/**
	 * The four flags are primitive booleans that default to false, so a flag never set reads the
	 * same as one set to false. Nothing here stops several of them from being true at once.
	 */
	private boolean CustomerEntersPrice ;
	private boolean CallForPrice ;
	/**
	 * ProductId defaults to 0 when unset.
	 */
	private int ProductId ;
	private boolean HidePrices ;
	private boolean DisplayTaxShippingInfo ;
	private CustomProperties CustomProperties ;
	public String getCurrencyCode() {
		return CurrencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		CurrencyCode = currencyCode;
	}
	public String getOldPrice() {
		return OldPrice;
	}
	public void setOldPrice(String oldPrice) {
		OldPrice = oldPrice;
	}
	public String getPriceWithDiscount() {
		return PriceWithDiscount;
	}
	public void setPriceWithDiscount(String priceWithDiscount) {
		PriceWithDiscount = priceWithDiscount;
	}
	public String getPriceWithDiscountValue() {
		return PriceWithDiscountValue;
	}
	public void setPriceWithDiscountValue(String priceWithDiscountValue) {
		PriceWithDiscountValue = priceWithDiscountValue;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getPriceValue() {
		return PriceValue;
	}
	public void setPriceValue(String priceValue) {
		PriceValue = priceValue;
	}
	public boolean isCustomerEntersPrice() {
		return CustomerEntersPrice;
	}
	
	public void setCustomerEntersPrice(boolean customerEntersPrice) {
		CustomerEntersPrice = customerEntersPrice;
	}
	public boolean isCallForPrice() {
		return CallForPrice;
	}
	public void setCallForPrice(boolean callForPrice) {
		CallForPrice = callForPrice;
	}
	public int getProductId() {
		return ProductId;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public boolean isHidePrices() {
		return HidePrices;
	}
	public void setHidePrices(boolean hidePrices) {
		HidePrices = hidePrices;
	}
	public boolean isDisplayTaxShippingInfo() {
		return DisplayTaxShippingInfo;
	}
	
	public void setDisplayTaxShippingInfo(boolean displayTaxShippingInfo) {
		DisplayTaxShippingInfo = displayTaxShippingInfo;
	}
	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}
	@Override
	public String toString() {
		// The nested CustomProperties is printed through its own toString, or as null when unset.
		return "ProductPrice [CurrencyCode=" + CurrencyCode + ", OldPrice="
				+ OldPrice + ", PriceWithDiscount=" + PriceWithDiscount
				+ ", PriceWithDiscountValue=" + PriceWithDiscountValue
				+ ", Price=" + Price + ", PriceValue=" + PriceValue
				+ ", CustomerEntersPrice=" + CustomerEntersPrice
				+ ", CallForPrice=" + CallForPrice + ", ProductId="
				+ ProductId + ", HidePrices=" + HidePrices
				+ ", DisplayTaxShippingInfo=" + DisplayTaxShippingInfo
				+ ", CustomProperties=" + CustomProperties + "]";
	}
	
	
}
