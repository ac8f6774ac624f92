/*
 * Holds a vendor's name, SeName, numeric id and custom properties as plain data, with a getter and
 * setter for each and a toString for logs.
 */
package com.norrinix.mall.flygood.entity.products;

public class VendorModel {
	private String Name ;
	private String SeName ;
	private int Id ;
	private CustomProperties CustomProperties ;
	
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getSeName() {
		return SeName;
	}
	public void setSeName(String seName) {
		SeName = seName;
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
	 * Null Name, SeName or CustomProperties print as null, so the method works on a freshly built
	 * instance.
	 */
	@Override
	public String toString() {
		return "VendorModel [Name=" + Name + ", SeName=" + SeName + ", Id="
				+ Id + ", CustomProperties=" + CustomProperties + "]";
	}
	

}
