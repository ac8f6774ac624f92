/*
 * Describes one attribute a product variant offers: ids, a name, a prompt, a required flag, a
 * default value, day, month and year selections, allowed file extensions, a control type number
 * and a list of values. Every setter stores its argument as given, and every getter returns the
 * stored value. toString prints all fifteen fields, calling toString on nested objects and lists.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.List;

public class ProductVariantAttributes {
	private int ProductId ;
	private int ProductAttributeId ;
	private String Name ;
	/**
	 * Description and the three selection fields are typed Object, so they accept any value with
	 * no conversion. Readers must check the runtime type before casting.
	 */
	private Object Description ;
	private String TextPrompt ;
	private boolean IsRequired ;
	private String DefaultValue ;
	private Object SelectedDay ;
	private Object SelectedMonth ;
	private Object SelectedYear ;
	/**
	 * Both lists stay null until set. Their getters return the stored list itself, so changes made
	 * through them show up here.
	 */
	private List<AllowedFileExtensions> AllowedFileExtensions;
	/**
	 * The control type is a bare int with no mapping defined in this class, and it reads 0 when
	 * unset.
	 */
	private int AttributeControlType ;
	private List<Values> Values;
	private int Id ;
	private CustomProperties CustomProperties ;
	public int getProductId() {
		return ProductId;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public int getProductAttributeId() {
		return ProductAttributeId;
	}
	public void setProductAttributeId(int productAttributeId) {
		ProductAttributeId = productAttributeId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public Object getDescription() {
		return Description;
	}
	public void setDescription(Object description) {
		Description = description;
	}
	public String getTextPrompt() {
		return TextPrompt;
	}
	public void setTextPrompt(String textPrompt) {
		TextPrompt = textPrompt;
	}
	/**
	 * Because the getter is named isIsRequired, JavaBeans-based tools see a property called
	 * isRequired rather than required.
	 */
	public boolean isIsRequired() {
		return IsRequired;
	}
	public void setIsRequired(boolean isRequired) {
		IsRequired = isRequired;
	}
	public String getDefaultValue() {
		return DefaultValue;
	}
	public void setDefaultValue(String defaultValue) {
		DefaultValue = defaultValue;
	}
	public Object getSelectedDay() {
		return SelectedDay;
	}
	public void setSelectedDay(Object selectedDay) {
		SelectedDay = selectedDay;
	}
	public Object getSelectedMonth() {
		return SelectedMonth;
	}
	public void setSelectedMonth(Object selectedMonth) {
		SelectedMonth = selectedMonth;
	}
	public Object getSelectedYear() {
		return SelectedYear;
	}
	public void setSelectedYear(Object selectedYear) {
		SelectedYear = selectedYear;
	}
	public List<AllowedFileExtensions> getAllowedFileExtensions() {
		return AllowedFileExtensions;
	}
	public void setAllowedFileExtensions(
			List<AllowedFileExtensions> allowedFileExtensions) {
		AllowedFileExtensions = allowedFileExtensions;
	}
	public int getAttributeControlType() {
		return AttributeControlType;
	}
	public void setAttributeControlType(int attributeControlType) {
		AttributeControlType = attributeControlType;
	}
	public List<Values> getValues() {
		return Values;
	}
	public void setValues(List<Values> values) {
		Values = values;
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
	@Override
	public String toString() {
		return "ProductVariantAttributes [ProductId=" + ProductId
				+ ", ProductAttributeId=" + ProductAttributeId + ", Name="
				+ Name + ", Description=" + Description + ", TextPrompt="
				+ TextPrompt + ", IsRequired=" + IsRequired
				+ ", DefaultValue=" + DefaultValue + ", SelectedDay="
				+ SelectedDay + ", SelectedMonth=" + SelectedMonth
				+ ", SelectedYear=" + SelectedYear + ", AllowedFileExtensions="
				+ AllowedFileExtensions + ", AttributeControlType="
				+ AttributeControlType + ", Values=" + Values + ", Id=" + Id
				+ ", CustomProperties=" + CustomProperties + "]";
	}
	
	
}
