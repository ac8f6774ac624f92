/*
 * Carries a product-style field set: name, short and full description, SeName, price, default
 * picture, a list of specification attributes, review overview, an int id and custom properties.
 * Getters and setters pass values straight through without checks, and toString dumps them all.
 * There is no other behaviour, so any derived logic sits with callers.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.ArrayList;

public class CustomerAttribute {

	private String Name;
	private String ShortDescription;
	private String FullDescription;
	private String SeName;
	private ProductPrice ProductPrice;
	private DefaultPictureModel DefaultPictureModel;
	/**
	 * The setter stores the list it is given, not a copy, so later changes through either
	 * reference are visible here. A null list stays null until it is replaced.
	 */
	private ArrayList<SpecificationAttributeModels> SpecificationAttributeModels;
	private ReviewOverviewModel ReviewOverviewModel;
	/**
	 * Primitive int. An instance that was never set reports id 0, which callers cannot tell apart
	 * from a real id of 0.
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
	 * The output is labelled SimpleProduct, so a log search for this type's dumps should use that
	 * label.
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
