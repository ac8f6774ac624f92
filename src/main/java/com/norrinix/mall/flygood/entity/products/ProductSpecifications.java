/*
 * Holds one specification entry for a product: an attribute id, the attribute's name, the chosen
 * option as text and a custom-properties object. Each field has a plain getter and setter, and
 * toString prints all four.
 */
package com.norrinix.mall.flygood.entity.products;

public class ProductSpecifications {
	/**
	 * The id defaults to 0, and the name and option stay null until set. Nothing checks that the
	 * option belongs to the named attribute.
	 */
	private int SpecificationAttributeId ;
	private String SpecificationAttributeName ;
	private String SpecificationAttributeOption ;
	private CustomProperties CustomProperties ;
	
	public int getSpecificationAttributeId() {
		return SpecificationAttributeId;
	}
	public void setSpecificationAttributeId(int specificationAttributeId) {
		SpecificationAttributeId = specificationAttributeId;
	}
	public String getSpecificationAttributeName() {
		return SpecificationAttributeName;
	}
	public void setSpecificationAttributeName(String specificationAttributeName) {
		SpecificationAttributeName = specificationAttributeName;
	}
	public String getSpecificationAttributeOption() {
		return SpecificationAttributeOption;
	}
	public void setSpecificationAttributeOption(String specificationAttributeOption) {
		SpecificationAttributeOption = specificationAttributeOption;
	}
	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}
	@Override
	public String toString() {
		return "ProductSpecifications [SpecificationAttributeId="
				+ SpecificationAttributeId + ", SpecificationAttributeName="
				+ SpecificationAttributeName
				+ ", SpecificationAttributeOption="
				+ SpecificationAttributeOption + ", CustomProperties="
				+ CustomProperties + "]";
	}
	
}
