/*
 * Carries the full detail of one order as a serializable bean: identifiers and status, shipping
 * and billing addresses, payment and tax figures, line items, a scheduled-delivery window, refund
 * text from both sides and shop contact. Each field has a getter and a setter that store and
 * return the value unchanged, with no checks or derived values, and toString renders all
 * forty-seven fields. Amounts such as subtotal, shipping, tax and total are kept as strings, and
 * several fields are typed as Object, so their content depends entirely on whatever set them.
 */
package com.norrinix.mall.flygood.entity.orders;

import com.norrinix.mall.flygood.entity.shoppingcart.ProductInCart;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance, for example with ObjectOutputStream, also writes the Address values,
 * the ProductInCart list and every Object-typed value; it succeeds only if each of those runtime
 * values is itself serializable, otherwise NotSerializableException is thrown.
 */
public class OrderDetails implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable after compatible edits to this class;
	 * changing the number makes data written under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8860586258084668830L;
	
	/**
	 * A primitive int, so an order whose id was never set reads as 0.
	 */
	private int Id;                                              //订单号
	/**
	 * Like every boolean flag in this class, an unset value reads as false, so a flag that was
	 * never set and one set to false look the same.
	 */
	private  boolean PrintMode;
	private  String CreatedOn;            						//订单创建时间
	private  String OrderStatus;									//订单状态
	private  boolean IsReOrderAllowed;
	private  boolean IsReturnRequestAllowed;
	private  boolean IsShippable;
	private  boolean PickUpInStore;
	private  boolean IsOrderReview;
	private  String ShippingStatus;
	private  Address ShippingAddress;
	private  String ShippingMethod;
	/**
	 * Typed as Object with no cast anywhere in this class, so callers must check the runtime type
	 * before use; the same holds for PaymentMethodAdditionalFee, TaxRates, OrderTotalDiscount,
	 * RedeemedRewardPointsAmount, GiftCards, OrderNotes and CustomProperties.
	 */
	private  Object Shipments;
	private  Address BillingAddress;
	private  String VatNumber;
	private  String PaymentMethod;
	private  boolean CanRePostProcessPayment;
	private  boolean DisplayPurchaseOrderNumber;
	private  String PurchaseOrderNumber;
	/**
	 * Money values are text, not numbers; summing or comparing them needs parsing first, and null
	 * means the value was never set.
	 */
	private  String OrderSubtotal;
	private  String OrderSubTotalDiscount;
	private  String OrderShipping;
	private  Object PaymentMethodAdditionalFee;
	private  String CheckoutAttributeInfo;
	private  String Tax;
	private  Object TaxRates;
	private  boolean DisplayTax;
	private  boolean DisplayTaxRates;
	private  Object OrderTotalDiscount;
	private  int RedeemedRewardPoints;
	private  Object RedeemedRewardPointsAmount;
	private  String OrderTotal;
	private  Object GiftCards;
	private  boolean ShowSku;
	/**
	 * Line items reuse the shopping-cart product type; the list is held by reference, so changes
	 * to the list passed to setItems or returned by getItems show up in this order.
	 */
	private  ArrayList<ProductInCart> Items;
	private  Object OrderNotes;
	/**
	 * A stored flag only; nothing here compares dates, so it holds whatever was set, false by
	 * default.
	 */
	private  boolean IsOutTime;									// 是否过期
	private  Object CustomProperties;
	/**
	 * Start and end of the delivery window are kept as strings with no parsing or ordering check,
	 * so nothing here ensures the start precedes the end; they go with IsTimingShip below.
	 */
	private  String TimingStartTime;							//定时配送开始时间
	private  String TimingEndTime;								//定时配送结束时间
	private  boolean IsTimingShip;								//是否定时配送
	/**
	 * Refund text from shop and customer is stored as given, null when never set, and
	 * IsAgreeRefound defaults to false.
	 */
	private  String ShopAgreeRefoundContent;					//商家发回的退款信息
	private  String CustomerRefoundContent;						//用户发送的退款信息
	private  boolean IsAgreeRefound;							//是否同意退款
	private  String ReceiveTime;
	private  String ShopName;
	private  String ShopPhone;

	public boolean isPrintMode() {
		return PrintMode;
	}
	public void setPrintMode(boolean printMode) {
		PrintMode = printMode;
	}
	public String getCreatedOn() {
		return CreatedOn;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
	public String getOrderStatus() {
		return OrderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}
	/**
	 * The doubled Is comes from the field name IsReOrderAllowed plus the boolean getter prefix;
	 * the other isIs getters follow the same pattern.
	 */
	public boolean isIsReOrderAllowed() {
		return IsReOrderAllowed;
	}
	public void setIsReOrderAllowed(boolean isReOrderAllowed) {
		IsReOrderAllowed = isReOrderAllowed;
	}
	public boolean isIsReturnRequestAllowed() {
		return IsReturnRequestAllowed;
	}
	public boolean isIsOrderReview() {
		return IsOrderReview;
	}
	public void setIsOrderReview(boolean isOrderReview) {
		IsOrderReview = isOrderReview;
	}
	public void setIsReturnRequestAllowed(boolean isReturnRequestAllowed) {
		IsReturnRequestAllowed = isReturnRequestAllowed;
	}
	public boolean isIsShippable() {
		return IsShippable;
	}
	public void setIsShippable(boolean isShippable) {
		IsShippable = isShippable;
	}
	public boolean isPickUpInStore() {
		return PickUpInStore;
	}
	public void setPickUpInStore(boolean pickUpInStore) {
		PickUpInStore = pickUpInStore;
	}
	public String getShippingStatus() {
		return ShippingStatus;
	}

	public void setShippingStatus(String shippingStatus) {
		ShippingStatus = shippingStatus;
	}
	/**
	 * Returns the stored Address object itself, not a copy, so edits through it change this order.
	 */
	public Address getShippingAddress() {
		return ShippingAddress;
	}
	public void setShippingAddress(Address shippingAddress) {
		ShippingAddress = shippingAddress;
	}
	public String getShippingMethod() {
		return ShippingMethod;
	}
	public void setShippingMethod(String shippingMethod) {
		ShippingMethod = shippingMethod;
	}
	public Object getShipments() {
		return Shipments;
	}
	public void setShipments(Object shipments) {
		Shipments = shipments;
	}
	public Address getBillingAddress() {
		return BillingAddress;
	}
	public void setBillingAddress(Address billingAddress) {
		BillingAddress = billingAddress;
	}
	public String getVatNumber() {
		return VatNumber;
	}
	public void setVatNumber(String vatNumber) {
		VatNumber = vatNumber;
	}
	public String getPaymentMethod() {
		return PaymentMethod;
	}
	public void setPaymentMethod(String paymentMethod) {
		PaymentMethod = paymentMethod;
	}
	public boolean isCanRePostProcessPayment() {
		return CanRePostProcessPayment;
	}
	public void setCanRePostProcessPayment(boolean canRePostProcessPayment) {
		CanRePostProcessPayment = canRePostProcessPayment;
	}
	public boolean isDisplayPurchaseOrderNumber() {
		return DisplayPurchaseOrderNumber;
	}
	public void setDisplayPurchaseOrderNumber(boolean displayPurchaseOrderNumber) {
		DisplayPurchaseOrderNumber = displayPurchaseOrderNumber;
	}
	public String getPurchaseOrderNumber() {
		return PurchaseOrderNumber;
	}
	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		PurchaseOrderNumber = purchaseOrderNumber;
	}
	public String getOrderSubtotal() {
		return OrderSubtotal;
	}
	public void setOrderSubtotal(String orderSubtotal) {
		OrderSubtotal = orderSubtotal;
	}
	public String getOrderSubTotalDiscount() {
		return OrderSubTotalDiscount;
	}
	public void setOrderSubTotalDiscount(String orderSubTotalDiscount) {
		OrderSubTotalDiscount = orderSubTotalDiscount;
	}
	public String getOrderShipping() {
		return OrderShipping;
	}
	public void setOrderShipping(String orderShipping) {
		OrderShipping = orderShipping;
	}
	public Object getPaymentMethodAdditionalFee() {
		return PaymentMethodAdditionalFee;
	}
	public void setPaymentMethodAdditionalFee(Object paymentMethodAdditionalFee) {
		PaymentMethodAdditionalFee = paymentMethodAdditionalFee;
	}
	public String getCheckoutAttributeInfo() {
		return CheckoutAttributeInfo;
	}
	public void setCheckoutAttributeInfo(String checkoutAttributeInfo) {
		CheckoutAttributeInfo = checkoutAttributeInfo;
	}
	public String getTax() {
		return Tax;
	}
	public void setTax(String tax) {
		Tax = tax;
	}
	public Object getTaxRates() {
		return TaxRates;
	}
	public void setTaxRates(Object taxRates) {
		TaxRates = taxRates;
	}
	public boolean isDisplayTax() {
		return DisplayTax;
	}
	public void setDisplayTax(boolean displayTax) {
		DisplayTax = displayTax;
	}
	public boolean isDisplayTaxRates() {
		return DisplayTaxRates;
	}
	public void setDisplayTaxRates(boolean displayTaxRates) {
		DisplayTaxRates = displayTaxRates;
	}
	public Object getOrderTotalDiscount() {
		return OrderTotalDiscount;
	}
	public void setOrderTotalDiscount(Object orderTotalDiscount) {
		OrderTotalDiscount = orderTotalDiscount;
	}
	public int getRedeemedRewardPoints() {
		return RedeemedRewardPoints;
	}
	public void setRedeemedRewardPoints(int redeemedRewardPoints) {
		RedeemedRewardPoints = redeemedRewardPoints;
	}
	public Object getRedeemedRewardPointsAmount() {
		return RedeemedRewardPointsAmount;
	}
	public void setRedeemedRewardPointsAmount(Object redeemedRewardPointsAmount) {
		RedeemedRewardPointsAmount = redeemedRewardPointsAmount;
	}
	public String getOrderTotal() {
		return OrderTotal;
	}
	public void setOrderTotal(String orderTotal) {
		OrderTotal = orderTotal;
	}
	public Object getGiftCards() {
		return GiftCards;
	}
	public void setGiftCards(Object giftCards) {
		GiftCards = giftCards;
	}
	public boolean isShowSku() {
		return ShowSku;
	}
	public void setShowSku(boolean showSku) {
		ShowSku = showSku;
	}
	/**
	 * Returns null when setItems was never called, so callers iterating the items must check
	 * first.
	 */
	public ArrayList<ProductInCart> getItems() {
		return Items;
	}
	public void setItems(ArrayList<ProductInCart> items) {
		Items = items;
	}
	public Object getOrderNotes() {
		return OrderNotes;
	}
	public void setOrderNotes(Object orderNotes) {
		OrderNotes = orderNotes;
	}
	public boolean isIsOutTime() {
		return IsOutTime;
	}
	public void setIsOutTime(boolean isOutTime) {
		IsOutTime = isOutTime;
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
	public String getTimingStartTime() {
		return TimingStartTime;
	}
	public void setTimingStartTime(String timingStartTime) {
		TimingStartTime = timingStartTime;
	}
	public String getTimingEndTime() {
		return TimingEndTime;
	}
	public void setTimingEndTime(String timingEndTime) {
		TimingEndTime = timingEndTime;
	}
	public boolean isIsTimingShip() {
		return IsTimingShip;
	}
	public void setIsTimingShip(boolean isTimingShip) {
		IsTimingShip = isTimingShip;
	}
	public String getShopAgreeRefoundContent() {
		return ShopAgreeRefoundContent;
	}
	public void setShopAgreeRefoundContent(String shopAgreeRefoundContent) {
		ShopAgreeRefoundContent = shopAgreeRefoundContent;
	}
	public String getCustomerRefoundContent() {
		return CustomerRefoundContent;
	}
	public void setCustomerRefoundContent(String customerRefoundContent) {
		CustomerRefoundContent = customerRefoundContent;
	}
	public boolean isIsAgreeRefound() {
		return IsAgreeRefound;
	}
	public void setIsAgreeRefound(boolean isAgreeRefound) {
		IsAgreeRefound = isAgreeRefound;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	public String getShopPhone() {
		return ShopPhone;
	}
	public void setShopPhone(String shopPhone) {
		ShopPhone = shopPhone;
	}
	public String getReceiveTime() {
		return ReceiveTime;
	}
	public void setReceiveTime(String receiveTime) {
		ReceiveTime = receiveTime;
	}

	/**
	 * Lists all forty-seven fields, with Id placed after IsOutTime rather than first; nested
	 * Address values and each ProductInCart in Items print through their own toString, and a null
	 * list prints as "null".
	 */
	@Override
	public String toString() {
		return "OrderDetails [PrintMode=" + PrintMode + ", CreatedOn=" + CreatedOn + ", OrderStatus=" + OrderStatus
				+ ", IsReOrderAllowed=" + IsReOrderAllowed + ", IsReturnRequestAllowed=" + IsReturnRequestAllowed
				+ ", IsShippable=" + IsShippable + ", PickUpInStore=" + PickUpInStore + ", IsOrderReview="
				+ IsOrderReview + ", ShippingStatus=" + ShippingStatus + ", ShippingAddress=" + ShippingAddress
				+ ", ShippingMethod=" + ShippingMethod + ", Shipments=" + Shipments + ", BillingAddress="
				+ BillingAddress + ", VatNumber=" + VatNumber + ", PaymentMethod=" + PaymentMethod
				+ ", CanRePostProcessPayment=" + CanRePostProcessPayment + ", DisplayPurchaseOrderNumber="
				+ DisplayPurchaseOrderNumber + ", PurchaseOrderNumber=" + PurchaseOrderNumber + ", OrderSubtotal="
				+ OrderSubtotal + ", OrderSubTotalDiscount=" + OrderSubTotalDiscount + ", OrderShipping="
				+ OrderShipping + ", PaymentMethodAdditionalFee=" + PaymentMethodAdditionalFee
				+ ", CheckoutAttributeInfo=" + CheckoutAttributeInfo + ", Tax=" + Tax + ", TaxRates=" + TaxRates
				+ ", DisplayTax=" + DisplayTax + ", DisplayTaxRates=" + DisplayTaxRates + ", OrderTotalDiscount="
				+ OrderTotalDiscount + ", RedeemedRewardPoints=" + RedeemedRewardPoints
				+ ", RedeemedRewardPointsAmount=" + RedeemedRewardPointsAmount + ", OrderTotal=" + OrderTotal
				+ ", GiftCards=" + GiftCards + ", ShowSku=" + ShowSku + ", Items=" + Items + ", OrderNotes="
				+ OrderNotes + ", IsOutTime=" + IsOutTime + ", Id=" + Id + ", CustomProperties=" + CustomProperties
				+ ", TimingStartTime=" + TimingStartTime + ", TimingEndTime=" + TimingEndTime + ", IsTimingShip="
				+ IsTimingShip + ", ShopAgreeRefoundContent=" + ShopAgreeRefoundContent + ", CustomerRefoundContent="
				+ CustomerRefoundContent + ", IsAgreeRefound=" + IsAgreeRefound + ", ReceiveTime=" + ReceiveTime
				+ ", ShopName=" + ShopName + ", ShopPhone=" + ShopPhone + "]";
	}

}
