/*
 * Carries one product as it appears in a list: names and descriptions as text, nested price,
 * picture, review-summary and custom-properties objects, a list of specification entries and an
 * int id. Each field has a plain getter and setter with no checks. toString prints every field,
 * calling toString on the nested objects.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.ArrayList;

public class ProductModelInList {
	private String Name ;
	private String ShortDescription ;
	private String FullDescription ;
	private String SeName ;
	/**
	 * Several fields share their type's name. Java reads such a name as the type in declarations
	 * and as the field in expressions, so a qualified use like ProductPrice.x inside this class
	 * refers to the field.
	 */
	private ProductPrice ProductPrice ;
	private DefaultPictureModel DefaultPictureModel ;
	private ArrayList<SpecificationAttributeModels> SpecificationAttributeModels;
	private ReviewOverviewModel ReviewOverviewModel ;
	/**
	 * Id is a primitive int, so an unset id reads as 0 and cannot be told apart from a real 0.
	 */
	private int Id ;
	private CustomProperties CustomProperties ;
	/**
	 * Specifications is plain text, separate from the SpecificationAttributeModels list, and
	 * nothing here keeps the two in step.
	 */
	private String Specifications ;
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
	/**
	 * Returns the stored list itself, so changes made through it show up in this object.
	 */
	public ArrayList<SpecificationAttributeModels> getSpecificationAttributeModels() {
		return SpecificationAttributeModels;
	}
	public void setSpecificationAttributeModels(
			ArrayList<SpecificationAttributeModels> specificationAttributeModels) {
		SpecificationAttributeModels = specificationAttributeModels;
	}
	public ReviewOverviewModel getReviewOverviewModel() {
		return ReviewOverviewModel;
	}
	public void setReviewOverviewModel(ReviewOverviewModel reviewOverviewModel) {
		ReviewOverviewModel = reviewOverviewModel;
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
	public String getSpecifications() {
		return Specifications;
	}
	public void setSpecifications(String specifications) {
		Specifications = specifications;
	}
	@Override
	public String toString() {
		return "ProductModelInList [Name=" + Name + ", ShortDescription="
				+ ShortDescription + ", FullDescription=" + FullDescription
				+ ", SeName=" + SeName + ", ProductPrice=" + ProductPrice
				+ ", DefaultPictureModel=" + DefaultPictureModel
				+ ", SpecificationAttributeModels="
				+ SpecificationAttributeModels + ", ReviewOverviewModel="
				+ ReviewOverviewModel + ", Id=" + Id + ", CustomProperties="
				+ CustomProperties + ", Specifications=" + Specifications
				+ "]";
	}
	
	
}
