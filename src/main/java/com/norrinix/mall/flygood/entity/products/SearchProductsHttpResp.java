/*
 * Holds the body of a product search result: warning and no-results markers, several short-named
 * search values, category, manufacturer and paging lists of untyped objects, and the list of
 * ProductModelInList entries found. Fields are public and also have getters and setters, so values
 * can be read or written either way with the same effect. toString prints every field.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.ArrayList;

public class SearchProductsHttpResp {
	public String Warning;
	/**
	 * The Boolean fields are wrappers, not primitives, so they start null. Unboxing an unset one
	 * into a boolean, as in an if test, throws NullPointerException.
	 */
	public Boolean NoResults;
	public  String  Q ;
	/**
	 * The int fields here read 0 when unset.
	 */
	public  int	Cid	;
	public  Boolean	Isc	;
	public  int	 Mid;
	public  String  Pf	;
	public  String  	Pt	;
	public  Boolean	Sid	;
	public  Boolean	As	;
	
	/**
	 * These three lists hold raw Object elements, so callers must check and cast each element.
	 */
	public  ArrayList<Object> 	AvailableCategories;
	public  ArrayList<Object> 	AvailableManufacturers ;
	public  ArrayList<Object> 	PagingFilteringContext ;
	/**
	 * Products is null until set, so check for null before iterating. The getter returns the
	 * stored list itself.
	 */
	public  ArrayList<ProductModelInList> 	Products ;
	public  CustomProperties CustomProperties ;
	public String getWarning() {
		return Warning;
	}
	public void setWarning(String warning) {
		Warning = warning;
	}
	public Boolean getNoResults() {
		return NoResults;
	}
	public void setNoResults(Boolean noResults) {
		NoResults = noResults;
	}
	public String getQ() {
		return Q;
	}
	public void setQ(String q) {
		Q = q;
	}
	public int getCid() {
		return Cid;
	}
	public void setCid(int cid) {
		Cid = cid;
	}
	public Boolean getIsc() {
		return Isc;
	}
	public void setIsc(Boolean isc) {
		Isc = isc;
	}
	public int getMid() {
		return Mid;
	}
	public void setMid(int mid) {
		Mid = mid;
	}
	public String getPf() {
		return Pf;
	}
	public void setPf(String pf) {
		Pf = pf;
	}
	public String getPt() {
		return Pt;
	}
	public void setPt(String pt) {
		Pt = pt;
	}
	public Boolean getSid() {
		return Sid;
	}
	public void setSid(Boolean sid) {
		Sid = sid;
	}
	public Boolean getAs() {
		return As;
	}
	public void setAs(Boolean as) {
		As = as;
	}
	public ArrayList<Object> getAvailableCategories() {
		return AvailableCategories;
	}
	public void setAvailableCategories(ArrayList<Object> availableCategories) {
		AvailableCategories = availableCategories;
	}
	public ArrayList<Object> getAvailableManufacturers() {
		return AvailableManufacturers;
	}
	public void setAvailableManufacturers(
			ArrayList<Object> availableManufacturers) {
		AvailableManufacturers = availableManufacturers;
	}
	public ArrayList<Object> getPagingFilteringContext() {
		return PagingFilteringContext;
	}
	public void setPagingFilteringContext(
			ArrayList<Object> pagingFilteringContext) {
		PagingFilteringContext = pagingFilteringContext;
	}
	public ArrayList<ProductModelInList> getProducts() {
		return Products;
	}
	public void setProducts(ArrayList<ProductModelInList> products) {
		Products = products;
	}
	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}
	@Override
	public String toString() {
		return "SearchProductsHttpResp [Warning=" + Warning + ", NoResults="
				+ NoResults + ", Q=" + Q + ", Cid=" + Cid + ", Isc=" + Isc
				+ ", Mid=" + Mid + ", Pf=" + Pf + ", Pt=" + Pt + ", Sid="
				+ Sid + ", As=" + As + ", AvailableCategories="
				+ AvailableCategories + ", AvailableManufacturers="
				+ AvailableManufacturers + ", PagingFilteringContext="
				+ PagingFilteringContext + ", Products=" + Products
				+ ", CustomProperties=" + CustomProperties + "]";
	}
	
	  
}
