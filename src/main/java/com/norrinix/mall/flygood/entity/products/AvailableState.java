/*
 * Holds name, short and full description, SeName, price, default picture, specification
 * attributes, a review overview, an id and custom properties. It repeats the fields, accessors and
 * toString of AvailableCountrie. There is no logic: setters store values as given and getters
 * return them. Before any setter runs, references read null and id reads 0.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.ArrayList;

public class AvailableState {

	private String Name;
	private String ShortDescription;
	private String FullDescription;
	private String SeName;
	/**
	 * Because the field is named like its type, a bare ProductPrice in an expression here is the
	 * field, so a static member of the type must be reached through its full name.
	 */
	private ProductPrice ProductPrice;
	private DefaultPictureModel DefaultPictureModel;
	private ArrayList<SpecificationAttributeModels> SpecificationAttributeModels;
	private ReviewOverviewModel ReviewOverviewModel;
	/**
	 * The only lower-case field, so the name id is the same whether a tool maps by field or by
	 * accessor.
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

	/**
	 * Keeps a reference to the caller's list rather than copying it, so edits made through either
	 * side are visible to both.
	 */
	public void setSpecificationAttributeModels(
			ArrayList<SpecificationAttributeModels> specificationAttributeModels) {
		SpecificationAttributeModels = specificationAttributeModels;
	}

	public ReviewOverviewModel getReviewOverviewModel() {
		return ReviewOverviewModel;
	}

	public void setReviewOverviewModel(
			ReviewOverviewModel reviewOverviewModel) {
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
	 * Prints every field in declaration order under the label SimpleProduct; unset references show
	 * null and an unset id shows 0.
	 */
	@Override
	public String toString() {
		return "SimpleProduct [Name=" + Name + ", ShortDescription="
				+ ShortDescription + ", FullDescription=" + FullDescription
				+ ", SeName=" + SeName + ", ProductPrice=" + ProductPrice
				+ ", DefaultPictureModel=" + DefaultPictureModel
				+ ", SpecificationAttributeModels="
				+ SpecificationAttributeModels + ", ReviewOverviewModel="
				+ ReviewOverviewModel + ", id=" + id + ", CustomProperties="
				+ CustomProperties + "]";
	}
}
