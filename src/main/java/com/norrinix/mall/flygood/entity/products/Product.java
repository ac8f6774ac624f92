/*
 * Holds summary data for one product: text, an id, pictures, variant attributes, tags and a price.
 * Each field sits behind a plain getter and setter, and toString covers all fields. Nothing is
 * computed here; each setter only stores its argument, so the object is only as complete as its
 * caller makes it.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.List;

public class Product {
	 /**
	  * This is a String, unlike ProductDetailsModel's boolean field of the same name, so any text
	  * is stored as given.
	  */
	 private String DefaultPictureZoomEnabled;
	 private DefaultPictureModel DefaultPictureModel;
	 private List<PictureModels> PictureModels;
	 private String Name;
	 private String ShortDescription;
	 private String FullDescription;
	 /**
	  * Also a String here, while ProductDetailsModel keeps its Id as an int, so moving an id
	  * between the two needs a conversion.
	  */
	 private String Id;
	 /**
	  * A boxed Boolean, so it may be null, and unboxing a null value throws NullPointerException.
	  */
	 private Boolean IsShipEnabled;
	 private List<ProductVariantAttributes> ProductVariantAttributes;
	 private List<ProductTags> ProductTags;
	 private ProductPrice ProductPrice;
	    
	public String getDefaultPictureZoomEnabled() {
		return DefaultPictureZoomEnabled;
	}
	public void setDefaultPictureZoomEnabled(String defaultPictureZoomEnabled) {
		DefaultPictureZoomEnabled = defaultPictureZoomEnabled;
	}
	/**
	 * Spelled with a lower-case d, as getpictureModels and its setter below are, so callers must
	 * use these exact names.
	 */
	public DefaultPictureModel getdefaultPictureModel() {
		return DefaultPictureModel;
	}
	public void setdefaultPictureModel(DefaultPictureModel defaultPictureModel) {
		DefaultPictureModel = defaultPictureModel;
	}
	public ProductPrice getProductPrice() {
		return ProductPrice;
	}
	public void setProductPrice(ProductPrice productPrice) {
		ProductPrice = productPrice;
	}
	public List<PictureModels> getpictureModels() {
		return PictureModels;
	}
	/**
	 * Stores the list reference as given, so later changes to that list by the caller show through
	 * this object.
	 */
	public void setpictureModels(List<PictureModels> pictureModels) {
		PictureModels = pictureModels;
	}
	public List<ProductTags> getProductTags() {
		return ProductTags;
	}
	public void setProductTags(List<ProductTags> productTags) {
		ProductTags = productTags;
	}
	public List<ProductVariantAttributes> getProductVariantAttributes() {
		return ProductVariantAttributes;
	}
	public void setProductVariantAttributes(List<ProductVariantAttributes> productVariantAttributes) {
		ProductVariantAttributes = productVariantAttributes;
	}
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
	public Boolean getIsShipEnabled() {
		return IsShipEnabled;
	}
	public void setIsShipEnabled(Boolean isShipEnabled) {
		IsShipEnabled = isShipEnabled;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	
	 
	@Override
	public String toString() {
		// Concatenation prints null fields as null and each list through its own toString, which
		// in turn prints its elements.
		return "Product [DefaultPictureZoomEnabled=" + DefaultPictureZoomEnabled + ", DefaultPictureModel=" + DefaultPictureModel
				+ ",PictureModels="+PictureModels+",Name="+Name+",ShortDescription="+ShortDescription+",FullDescription="+FullDescription+",ProductVariantAttributes="+ProductVariantAttributes+",IsShipEnabled="+IsShipEnabled+",Id="+Id+",ProductTags="+ProductTags+",,ProductPrice="+ProductPrice+"]";
	}


	
}
