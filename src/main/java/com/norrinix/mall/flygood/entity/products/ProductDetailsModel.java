/*
 * Holds the full detail data for one product page. This covers text and meta strings, show flags
 * stored next to the values they refer to, shipping and stock fields, and nested price, cart,
 * breadcrumb and review objects. It also holds several lists, an int id and four float dimensions.
 * Every getter returns its field and every setter stores its argument, with no checks and no link
 * between fields, so calls may come in any order. toString joins all fields into one line.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.List;

public class ProductDetailsModel {
   /**
    * The primitive booleans in this class default to false, so an unset flag reads as off.
    * Product's boxed Boolean fields read null instead.
    */
   private boolean DefaultPictureZoomEnabled;
   private DefaultPictureModel DefaultPictureModel;
   private List<PictureModels> PictureModels;
   private String Name;
   private  String ShortDescription;
   private String FullDescription;
   private  String ProductTemplateViewPath;
   private String MetaKeywords;
   private  String MetaDescription;
   private String MetaTitle;
   private String SeName;
   /**
    * Each Show flag is stored apart from the value it names. Setting ShowSku to true does not
    * require Sku to be non-null, and nothing here ties the two together.
    */
   private  boolean ShowSku;
   private String Sku;
   private  boolean ShowManufacturerPartNumber;
   /**
    * Typed as Object, so any value fits, as it does for Gtin. A caller must test or cast before
    * use, and a wrong cast throws ClassCastException.
    */
   private Object ManufacturerPartNumber;
   private  boolean ShowGtin;
   private Object Gtin;
   private  boolean ShowVendor;
   /**
    * The type is written fully qualified even though it is in this same package, and the field
    * shares its simple name. Several other nested fields below follow the same pattern.
    */
   private com.norrinix.mall.flygood.entity.products.VendorModel VendorModel;
   private  boolean HasSampleDownload;
   private  com.norrinix.mall.flygood.entity.products.GiftCard GiftCard;
   private  boolean IsShipEnabled;
   private  boolean IsFreeShipping;
   private  boolean FreeShippingNotificationEnabled;
   /**
    * Also an Object, so no date type is imposed, and the form of the value depends on whoever sets
    * it.
    */
   private  Object DeliveryDate;
   /**
    * Free text, and no fixed set of values is enforced here.
    */
   private  String StockAvailability;
   private  boolean DisplayBackInStockSubscription;
   private  boolean EmailAFriendEnabled;
   private  boolean CompareProductsEnabled;
   /**
    * Stored and printed exactly as given; nothing here checks or changes its content.
    */
   private String PageShareCode;
   private  com.norrinix.mall.flygood.entity.products.ProductPrice ProductPrice;
   private  com.norrinix.mall.flygood.entity.products.AddToCart AddToCart;
   private  com.norrinix.mall.flygood.entity.products.Breadcrumb Breadcrumb;
   /**
    * The list fields hold whatever reference the setter receives. This may be null, empty or
    * shared with the caller, and later changes to a shared list show through this object.
    */
   private  List<ProductTags> ProductTags;
   private  List<ProductVariantAttributes> ProductVariantAttributes;
   private  List<com.norrinix.mall.flygood.entity.products.ProductSpecifications> ProductSpecifications;
   private  List<ProductManufacturers> ProductManufacturers;
   private  com.norrinix.mall.flygood.entity.products.ProductReviewOverview ProductReviewOverview;
   private  List<TierPrices> TierPrices;
   private  List<AssociatedProducts> AssociatedProducts;
   /**
    * A primitive int, so an unset id reads 0, which cannot be told apart from a real id of 0. No
    * range is checked.
    */
   private  int Id;
   private  com.norrinix.mall.flygood.entity.products.CustomProperties CustomProperties;
   /**
    * A String kept alongside the ProductSpecifications list. The two are set independently, and
    * nothing keeps them in agreement.
    */
   private  String Specifications;
   
   /**
    * The four size fields are float and default to 0.0f. They accept negative, NaN or infinite
    * values without complaint, and this class fixes no unit for them.
    */
   private float Weight;
   private float Length;
   private float Width;
   private float Height;
   
	/**
	 * Returns the stored weight, or 0.0f if it was never set; the other three size getters behave
	 * the same way.
	 */
	public float getWeight() {
	return Weight;
}
public void setWeight(float weight) {
	Weight = weight;
}
public float getLength() {
	return Length;
}
public void setLength(float length) {
	Length = length;
}
public float getWidth() {
	return Width;
}
public void setWidth(float width) {
	Width = width;
}
public float getHeight() {
	return Height;
}
public void setHeight(float height) {
	Height = height;
}
	/**
	 * Primitive boolean getters here use the is prefix, so this property is read through
	 * isDefaultPictureZoomEnabled, not a get method.
	 */
	public boolean isDefaultPictureZoomEnabled() {
		return DefaultPictureZoomEnabled;
	}
	public void setDefaultPictureZoomEnabled(boolean defaultPictureZoomEnabled) {
		DefaultPictureZoomEnabled = defaultPictureZoomEnabled;
	}
	public DefaultPictureModel getDefaultPictureModel() {
		return DefaultPictureModel;
	}
	public void setDefaultPictureModel(DefaultPictureModel defaultPictureModel) {
		DefaultPictureModel = defaultPictureModel;
	}
	public List<PictureModels> getPictureModels() {
		return PictureModels;
	}
	public void setPictureModels(List<PictureModels> pictureModels) {
		PictureModels = pictureModels;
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
	public String getProductTemplateViewPath() {
		return ProductTemplateViewPath;
	}
	public void setProductTemplateViewPath(String productTemplateViewPath) {
		ProductTemplateViewPath = productTemplateViewPath;
	}
	public String getMetaKeywords() {
		return MetaKeywords;
	}
	public void setMetaKeywords(String metaKeywords) {
		MetaKeywords = metaKeywords;
	}
	public String getMetaDescription() {
		return MetaDescription;
	}
	public void setMetaDescription(String metaDescription) {
		MetaDescription = metaDescription;
	}
	public String getMetaTitle() {
		return MetaTitle;
	}
	public void setMetaTitle(String metaTitle) {
		MetaTitle = metaTitle;
	}
	public String getSeName() {
		return SeName;
	}
	public void setSeName(String seName) {
		SeName = seName;
	}
	public boolean isShowSku() {
		return ShowSku;
	}
	public void setShowSku(boolean showSku) {
		ShowSku = showSku;
	}
	public String getSku() {
		return Sku;
	}
	public void setSku(String sku) {
		Sku = sku;
	}
	public boolean isShowManufacturerPartNumber() {
		return ShowManufacturerPartNumber;
	}
	public void setShowManufacturerPartNumber(boolean showManufacturerPartNumber) {
		ShowManufacturerPartNumber = showManufacturerPartNumber;
	}
	public Object getManufacturerPartNumber() {
		return ManufacturerPartNumber;
	}
	public void setManufacturerPartNumber(Object manufacturerPartNumber) {
		ManufacturerPartNumber = manufacturerPartNumber;
	}
	public boolean isShowGtin() {
		return ShowGtin;
	}
	public void setShowGtin(boolean showGtin) {
		ShowGtin = showGtin;
	}
	public Object getGtin() {
		return Gtin;
	}
	public void setGtin(Object gtin) {
		Gtin = gtin;
	}
	public boolean isShowVendor() {
		return ShowVendor;
	}
	public void setShowVendor(boolean showVendor) {
		ShowVendor = showVendor;
	}
	public VendorModel getVendorModel() {
		return VendorModel;
	}
	public void setVendorModel(VendorModel vendorModel) {
		VendorModel = vendorModel;
	}
	public boolean isHasSampleDownload() {
		return HasSampleDownload;
	}
	public void setHasSampleDownload(boolean hasSampleDownload) {
		HasSampleDownload = hasSampleDownload;
	}
	public GiftCard getGiftCard() {
		return GiftCard;
	}
	public void setGiftCard(GiftCard giftCard) {
		GiftCard = giftCard;
	}
	/**
	 * Named isIsShipEnabled because the field itself starts with Is; isIsFreeShipping below
	 * follows the same pattern.
	 */
	public boolean isIsShipEnabled() {
		return IsShipEnabled;
	}
	public void setIsShipEnabled(boolean isShipEnabled) {
		IsShipEnabled = isShipEnabled;
	}
	public boolean isIsFreeShipping() {
		return IsFreeShipping;
	}
	public void setIsFreeShipping(boolean isFreeShipping) {
		IsFreeShipping = isFreeShipping;
	}
	public boolean isFreeShippingNotificationEnabled() {
		return FreeShippingNotificationEnabled;
	}
	public void setFreeShippingNotificationEnabled(boolean freeShippingNotificationEnabled) {
		FreeShippingNotificationEnabled = freeShippingNotificationEnabled;
	}
	/**
	 * Returns the raw Object exactly as stored, with no conversion to a date type.
	 */
	public Object getDeliveryDate() {
		return DeliveryDate;
	}
	public void setDeliveryDate(Object deliveryDate) {
		DeliveryDate = deliveryDate;
	}
	public String getStockAvailability() {
		return StockAvailability;
	}
	public void setStockAvailability(String stockAvailability) {
		StockAvailability = stockAvailability;
	}
	public boolean isDisplayBackInStockSubscription() {
		return DisplayBackInStockSubscription;
	}
	public void setDisplayBackInStockSubscription(boolean displayBackInStockSubscription) {
		DisplayBackInStockSubscription = displayBackInStockSubscription;
	}
	public boolean isEmailAFriendEnabled() {
		return EmailAFriendEnabled;
	}
	public void setEmailAFriendEnabled(boolean emailAFriendEnabled) {
		EmailAFriendEnabled = emailAFriendEnabled;
	}
	public boolean isCompareProductsEnabled() {
		return CompareProductsEnabled;
	}
	public void setCompareProductsEnabled(boolean compareProductsEnabled) {
		CompareProductsEnabled = compareProductsEnabled;
	}
	public String getPageShareCode() {
		return PageShareCode;
	}
	public void setPageShareCode(String pageShareCode) {
		PageShareCode = pageShareCode;
	}
	public ProductPrice getProductPrice() {
		return ProductPrice;
	}
	public void setProductPrice(ProductPrice productPrice) {
		ProductPrice = productPrice;
	}
	public AddToCart getAddToCart() {
		return AddToCart;
	}
	public void setAddToCart(AddToCart addToCart) {
		AddToCart = addToCart;
	}
	public Breadcrumb getBreadcrumb() {
		return Breadcrumb;
	}
	public void setBreadcrumb(Breadcrumb breadcrumb) {
		Breadcrumb = breadcrumb;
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
		// Keeps the caller's list reference, so adding to or clearing that list afterwards changes
		// what getProductVariantAttributes returns.
		ProductVariantAttributes = productVariantAttributes;
	}
	public List<ProductSpecifications> getProductSpecifications() {
		return ProductSpecifications;
	}
	public void setProductSpecifications(List<ProductSpecifications> productSpecifications) {
		ProductSpecifications = productSpecifications;
	}
	public List<ProductManufacturers> getProductManufacturers() {
		return ProductManufacturers;
	}
	public void setProductManufacturers(List<ProductManufacturers> productManufacturers) {
		ProductManufacturers = productManufacturers;
	}
	public ProductReviewOverview getProductReviewOverview() {
		return ProductReviewOverview;
	}
	public void setProductReviewOverview(ProductReviewOverview productReviewOverview) {
		ProductReviewOverview = productReviewOverview;
	}
	public List<TierPrices> getTierPrices() {
		return TierPrices;
	}
	public void setTierPrices(List<TierPrices> tierPrices) {
		TierPrices = tierPrices;
	}
	public List<AssociatedProducts> getAssociatedProducts() {
		return AssociatedProducts;
	}
	public void setAssociatedProducts(List<AssociatedProducts> associatedProducts) {
		AssociatedProducts = associatedProducts;
	}
	public int getId() {
		return Id;
	}
	/**
	 * Accepts any int, including 0 or negative values, without validation.
	 */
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
		// Concatenation calls the toString of each nested object and each list, so the output
		// grows with the number of pictures, tags, attributes and prices. A null field prints as
		// null, and a float prints in Java's default form, for example 0.0 for an unset weight.
		return "ProductDetailsModel [DefaultPictureZoomEnabled=" + DefaultPictureZoomEnabled + ", DefaultPictureModel="
				+ DefaultPictureModel + ", PictureModels=" + PictureModels + ", Name=" + Name + ", ShortDescription="
				+ ShortDescription + ", FullDescription=" + FullDescription + ", ProductTemplateViewPath="
				+ ProductTemplateViewPath + ", MetaKeywords=" + MetaKeywords + ", MetaDescription=" + MetaDescription
				+ ", MetaTitle=" + MetaTitle + ", SeName=" + SeName + ", ShowSku=" + ShowSku + ", Sku=" + Sku
				+ ", ShowManufacturerPartNumber=" + ShowManufacturerPartNumber + ", ManufacturerPartNumber="
				+ ManufacturerPartNumber + ", ShowGtin=" + ShowGtin + ", Gtin=" + Gtin + ", ShowVendor=" + ShowVendor
				+ ", VendorModel=" + VendorModel + ", HasSampleDownload=" + HasSampleDownload + ", GiftCard=" + GiftCard
				+ ", IsShipEnabled=" + IsShipEnabled + ", IsFreeShipping=" + IsFreeShipping
				+ ", FreeShippingNotificationEnabled=" + FreeShippingNotificationEnabled + ", DeliveryDate="
				+ DeliveryDate + ", StockAvailability=" + StockAvailability + ", DisplayBackInStockSubscription="
				+ DisplayBackInStockSubscription + ", EmailAFriendEnabled=" + EmailAFriendEnabled
				+ ", CompareProductsEnabled=" + CompareProductsEnabled + ", PageShareCode=" + PageShareCode
				+ ", ProductPrice=" + ProductPrice + ", AddToCart=" + AddToCart + ", Breadcrumb=" + Breadcrumb
				+ ", ProductTags=" + ProductTags + ", ProductVariantAttributes=" + ProductVariantAttributes
				+ ", ProductSpecifications=" + ProductSpecifications + ", ProductManufacturers=" + ProductManufacturers
				+ ", ProductReviewOverview=" + ProductReviewOverview + ", TierPrices=" + TierPrices
				+ ", AssociatedProducts=" + AssociatedProducts + ", Id=" + Id + ", CustomProperties=" + CustomProperties
				+ ", Specifications=" + Specifications + ", Weight=" + Weight + ", Length=" + Length + ", Width="
				+ Width + ", Height=" + Height + "]";
	}



 
   
   
   
   

}
