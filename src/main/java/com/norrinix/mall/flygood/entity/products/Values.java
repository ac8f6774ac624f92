/*
 * Holds one selectable value of a product attribute as plain data: its name, colour data, price
 * adjustment, pre-selection flag, picture id and links, id and custom properties, each reached
 * through a getter and setter pair. Nothing here checks or links the fields, so any mix of values
 * can be set. With Gson's default field naming, a JSON key must match the capitalised field name
 * exactly to fill it.
 */
package com.norrinix.mall.flygood.entity.products;

public class Values {
	private String Name ;
	/**
	 * Typed as Object, so whatever value arrives is kept without a fixed type; callers must check
	 * its runtime type before use.
	 */
	private Object ColorSquaresRgb ;
	/**
	 * Set apart from PriceAdjustmentValue; nothing here keeps the two consistent.
	 */
	private Object PriceAdjustment ;
	/**
	 * Held as a double, so a fractional part in the response is kept.
	 */
	private double PriceAdjustmentValue ;
	private boolean PreSelected ;
	/**
	 * A primitive int starts at 0, so 0 cannot be told apart from an id that was never set.
	 */
	private int PictureId ;
	private String PictureUrl ;
	private String FullSizePictureUrl ;
	private int Id ;
	private CustomProperties CustomProperties ;
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public Object getColorSquaresRgb() {
		return ColorSquaresRgb;
	}
	public void setColorSquaresRgb(Object colorSquaresRgb) {
		ColorSquaresRgb = colorSquaresRgb;
	}
	public Object getPriceAdjustment() {
		return PriceAdjustment;
	}
	public void setPriceAdjustment(Object priceAdjustment) {
		PriceAdjustment = priceAdjustment;
	}
	public double getPriceAdjustmentValue() {
		return PriceAdjustmentValue;
	}
	public void setPriceAdjustmentValue(double priceAdjustmentValue) {
		PriceAdjustmentValue = priceAdjustmentValue;
	}
	public boolean isPreSelected() {
		return PreSelected;
	}
	public void setPreSelected(boolean preSelected) {
		PreSelected = preSelected;
	}
	public int getPictureId() {
		return PictureId;
	}
	public void setPictureId(int pictureId) {
		PictureId = pictureId;
	}
	public String getPictureUrl() {
		return PictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		PictureUrl = pictureUrl;
	}
	public String getFullSizePictureUrl() {
		return FullSizePictureUrl;
	}
	public void setFullSizePictureUrl(String fullSizePictureUrl) {
		FullSizePictureUrl = fullSizePictureUrl;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}
	
	
	/**
	 * Joins every field into one line; null fields print as the text null, so an empty instance
	 * never throws here.
	 */
	@Override
	public String toString() {
		return "Values [Name=" + Name + ", ColorSquaresRgb="
				+ ColorSquaresRgb + ", PriceAdjustment=" + PriceAdjustment
				+ ", PriceAdjustmentValue=" + PriceAdjustmentValue
				+ ", PreSelected=" + PreSelected + ", PictureId=" + PictureId
				+ ", PictureUrl=" + PictureUrl + ", FullSizePictureUrl="
				+ FullSizePictureUrl + ", Id=" + Id + ", CustomProperties="
				+ CustomProperties + "]";
	}
	

}
