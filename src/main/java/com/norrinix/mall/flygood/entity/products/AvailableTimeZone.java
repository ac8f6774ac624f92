/*
 * Holds a product-style record: name, short and full descriptions, SeName, a price, a default
 * picture, a list of specification attributes, a review overview, a numeric id and a
 * custom-properties object. Each field is private and reached only through its getter and setter,
 * with no validation, so any value, including null, is accepted. Reference-typed values are stored
 * as passed, so the caller and this object share the same instance afterwards.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.ArrayList;

public class AvailableTimeZone {

	private String Name;
	private String ShortDescription;
	private String FullDescription;
	private String SeName;
	private ProductPrice ProductPrice;
	private DefaultPictureModel DefaultPictureModel;
	/**
	 * The setter keeps the list reference it is given rather than a copy, so adding to the list
	 * through the getter or through the caller's own reference changes what this object holds.
	 */
	private ArrayList<SpecificationAttributeModels> SpecificationAttributeModels;
	private ReviewOverviewModel ReviewOverviewModel;
	/**
	 * A primitive int, so an instance whose id was never set reads as 0 rather than null.
	 */
	private int id;
	private CustomProperties CustomProperties;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getShortDescription() {
		return ShortDescription;
	}

	public void setShortDescription(String shortDescription) {
		ShortDescription = shortDescription;
	}

	public String getFullDescription() {
		return FullDescription;
	}

	public void setFullDescription(String fullDescription) {
		FullDescription = fullDescription;
	}

	public String getSeName() {
		return SeName;
	}

	public void setSeName(String seName) {
		SeName = seName;
	}

	public ProductPrice getProductPrice() {
		return ProductPrice;
	}

	public void setProductPrice(ProductPrice productPrice) {
		ProductPrice = productPrice;
	}

	public DefaultPictureModel getDefaultPictureModel() {
		return DefaultPictureModel;
	}

	public void setDefaultPictureModel(DefaultPictureModel defaultPictureModel) {
		DefaultPictureModel = defaultPictureModel;
	}

	public ArrayList<SpecificationAttributeModels> getSpecificationAttributeModels() {
		return SpecificationAttributeModels;
	}

	public void setSpecificationAttributeModels(ArrayList<SpecificationAttributeModels> specificationAttributeModels) {
		SpecificationAttributeModels = specificationAttributeModels;
	}

	public ReviewOverviewModel getReviewOverviewModel() {
		return ReviewOverviewModel;
	}

	public void setReviewOverviewModel(ReviewOverviewModel reviewOverviewModel) {
		ReviewOverviewModel = reviewOverviewModel;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}

	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}

	/**
	 * Concatenates every field into one line labelled SimpleProduct; null fields print as the text
	 * null and nested objects appear through their own toString.
	 */
	@Override
	public String toString() {
		return "SimpleProduct [Name=" + Name + ", ShortDescription=" + ShortDescription + ", FullDescription="
				+ FullDescription + ", SeName=" + SeName + ", ProductPrice=" + ProductPrice + ", DefaultPictureModel="
				+ DefaultPictureModel + ", SpecificationAttributeModels=" + SpecificationAttributeModels
				+ ", ReviewOverviewModel=" + ReviewOverviewModel + ", id=" + id + ", CustomProperties="
				+ CustomProperties + "]";
	}

}
