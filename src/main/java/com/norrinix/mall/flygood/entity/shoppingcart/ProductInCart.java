/*
 * Holds one cart line as data: SKU, picture, product id and names, price strings, quantity,
 * attribute and recurring text, warnings and ids, each with a getter and setter. CartGlobalStuff
 * keeps a static list of these and sums their unit prices times quantities into a cart total.
 * Being Serializable, an instance can be written to a stream, or put in an Android Intent or
 * Bundle, as long as every field value is serialisable too. The Object-typed fields,
 * AllowedQuantities and CustomProperties, serialise only if their runtime values are Serializable.
 */
package com.norrinix.mall.flygood.entity.shoppingcart;

import java.io.Serializable;
import java.util.ArrayList;

//////////////////用于购物车详细信息解析///////////////////////
public class ProductInCart implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored instances load after compatible changes to the class;
	 * changing it makes earlier serialised forms fail to load.
	 */
	private static final long serialVersionUID = 625748483965809680L;
	private String Sku;
	/**
	 * ProductPictureInCart is Serializable, which serialising this class needs whenever Picture is
	 * set.
	 */
	private ProductPictureInCart Picture;
	private String ProductImgUrl;
	private int ProductId;
	private String ProductName;
	private String ProductSeName;
	/**
	 * Held as text; CartGlobalStuff.getTotalPrice splits it on ¥ and drops commas before parsing,
	 * so it must keep that form or the total fails.
	 */
	private String UnitPrice;
	/**
	 * Like UnitPrice these are text; the cart total uses UnitPrice and Quantity, not SubTotal or
	 * Discount.
	 */
	private String SubTotal;
	private String Discount;
	/**
	 * Multiplies the parsed unit price in the cart total, so a quantity of 0 adds nothing.
	 */
	private int Quantity;
	private Object AllowedQuantities;
	private String AttributeInfo;
	private String RecurringInfo;
	private boolean AllowItemEditing;
	/**
	 * Null on a new instance until set, so check it before iterating.
	 */
	private ArrayList<String> Warnings;
	private int Id;
	private Object CustomProperties;

	public String getSku() {
		return Sku;
	}

	public void setSku(String sku) {
		Sku = sku;
	}

	public ProductPictureInCart getPicture() {
		return Picture;
	}

	public void setPicture(ProductPictureInCart picture) {
		Picture = picture;
	}

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductSeName() {
		return ProductSeName;
	}

	public void setProductSeName(String productSeName) {
		ProductSeName = productSeName;
	}

	public String getUnitPrice() {
		return UnitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		UnitPrice = unitPrice;
	}

	public String getSubTotal() {
		return SubTotal;
	}

	public void setSubTotal(String subTotal) {
		SubTotal = subTotal;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	public int getQuantity() {
		return Quantity;
	}

	/**
	 * Accepts any int, including zero or negative values, which go straight into the cart total.
	 */
	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	public Object getAllowedQuantities() {
		return AllowedQuantities;
	}

	public void setAllowedQuantities(Object allowedQuantities) {
		AllowedQuantities = allowedQuantities;
	}

	public String getAttributeInfo() {
		return AttributeInfo;
	}

	public void setAttributeInfo(String attributeInfo) {
		AttributeInfo = attributeInfo;
	}

	public String getRecurringInfo() {
		return RecurringInfo;
	}

	public void setRecurringInfo(String recurringInfo) {
		RecurringInfo = recurringInfo;
	}

	public boolean isAllowItemEditing() {
		return AllowItemEditing;
	}

	public void setAllowItemEditing(boolean allowItemEditing) {
		AllowItemEditing = allowItemEditing;
	}

	public ArrayList<String> getWarnings() {
		return Warnings;
	}

	public void setWarnings(ArrayList<String> warnings) {
		Warnings = warnings;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public Object getCustomProperties() {
		return CustomProperties;
	}

	public void setCustomProperties(Object customProperties) {
		CustomProperties = customProperties;
	}

	public String getProductImgUrl() {
		return ProductImgUrl;
	}

	public void setProductImgUrl(String productImgUrl) {
		ProductImgUrl = productImgUrl;
	}

	/**
	 * The text starts with CartGoodsOne rather than the class name, which matters when searching
	 * logs.
	 */
	@Override
	public String toString() {
		return "CartGoodsOne [Sku=" + Sku + ", Picture=" + Picture
				+ ", ProductId=" + ProductId + ", ProductName=" + ProductName
				+ ", ProductSeName=" + ProductSeName + ", UnitPrice="
				+ UnitPrice + ", SubTotal=" + SubTotal + ", Discount="
				+ Discount + ", Quantity=" + Quantity + ", AllowedQuantities="
				+ AllowedQuantities + ", AttributeInfo=" + AttributeInfo
				+ ", RecurringInfo=" + RecurringInfo + ", AllowItemEditing="
				+ AllowItemEditing + ", Warnings=" + Warnings + ", Id=" + Id
				+ ", CustomProperties=" + CustomProperties + ", ProductImgUrl="
				+ ProductImgUrl + "]";
	}

}
