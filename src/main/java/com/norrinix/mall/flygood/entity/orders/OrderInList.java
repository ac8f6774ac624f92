/*
 * Holds one order's summary as a flat set of values with get and set pairs and no logic: each
 * setter stores its argument as given, with no check, and each getter returns that same value.
 * Fields left unset keep Java defaults, so the five booleans read false, the two ints read 0 and
 * every reference reads null until a setter runs. toString joins all seventeen fields in
 * declaration order for logging.
 */
package com.norrinix.mall.flygood.entity.orders;

public class OrderInList {

	/**
	 * The total is kept as text, not as a number, so any sum or comparison needs the caller to
	 * parse it first; nothing in this class does.
	 */
	private String OrderTotal;
	/**
	 * Field names start with a capital while accessors follow bean naming, so field-based tools
	 * see IsReturnRequestAllowed but accessor-based tools read isIsReturnRequestAllowed as the
	 * property isReturnRequestAllowed.
	 */
	private boolean IsReturnRequestAllowed;
	private String OrderStatus;
	/**
	 * CreatedOn, TimingStartTime and TimingEndTime are plain strings, so no date format or
	 * ordering is enforced; an end time earlier than the start time is stored as given.
	 */
	private String CreatedOn;
	private boolean IsOutTime;
	private String FirstProductImgUrl;
	private String TimingStartTime;
	private String TimingEndTime;
	private boolean IsTimingShip;
	private boolean IsContinueToWait;
	private boolean IsAgreeRefound;
	private String PaymentMethod;
	private String ShippingStatus;
	/**
	 * Both int ids default to 0 and accept any int, including negatives, so 0 cannot be told apart
	 * from "never set".
	 */
	private int ShopCustomerId;
	private String CustomerRefoundContent;
	private int Id;
	/**
	 * Typed as Object, so whatever is set is kept without conversion, and toString prints it
	 * through its own toString, or null when unset.
	 */
	private Object CustomProperties;

	public String getOrderTotal() {
		return OrderTotal;
	}

	public void setOrderTotal(String orderTotal) {
		OrderTotal = orderTotal;
	}

	public boolean isIsReturnRequestAllowed() {
		return IsReturnRequestAllowed;
	}

	public void setIsReturnRequestAllowed(boolean isReturnRequestAllowed) {
		IsReturnRequestAllowed = isReturnRequestAllowed;
	}

	public String getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

	public String getCreatedOn() {
		return CreatedOn;
	}

	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}

	public boolean isIsOutTime() {
		return IsOutTime;
	}

	public void setIsOutTime(boolean isOutTime) {
		IsOutTime = isOutTime;
	}

	public String getFirstProductImgUrl() {
		return FirstProductImgUrl;
	}

	public void setFirstProductImgUrl(String firstProductImgUrl) {
		FirstProductImgUrl = firstProductImgUrl;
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

	public boolean isIsContinueToWait() {
		return IsContinueToWait;
	}

	public void setIsContinueToWait(boolean isContinueToWait) {
		IsContinueToWait = isContinueToWait;
	}

	public boolean isIsAgreeRefound() {
		return IsAgreeRefound;
	}

	public void setIsAgreeRefound(boolean isAgreeRefound) {
		IsAgreeRefound = isAgreeRefound;
	}

	public String getPaymentMethod() {
		return PaymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		PaymentMethod = paymentMethod;
	}

	public String getShippingStatus() {
		return ShippingStatus;
	}

	public void setShippingStatus(String shippingStatus) {
		ShippingStatus = shippingStatus;
	}

	public int getShopCustomerId() {
		return ShopCustomerId;
	}

	public void setShopCustomerId(int shopCustomerId) {
		ShopCustomerId = shopCustomerId;
	}

	public String getCustomerRefoundContent() {
		return CustomerRefoundContent;
	}

	public void setCustomerRefoundContent(String customerRefoundContent) {
		CustomerRefoundContent = customerRefoundContent;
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

	/**
	 * Unset strings print as the word null, so OrderTotal=null in a log means the setter never ran
	 * or was given null.
	 */
	@Override
	public String toString() {
		return "OrderInList [OrderTotal=" + OrderTotal
				+ ", IsReturnRequestAllowed=" + IsReturnRequestAllowed
				+ ", OrderStatus=" + OrderStatus + ", CreatedOn=" + CreatedOn
				+ ", IsOutTime=" + IsOutTime + ", FirstProductImgUrl="
				+ FirstProductImgUrl + ", TimingStartTime=" + TimingStartTime
				+ ", TimingEndTime=" + TimingEndTime + ", IsTimingShip="
				+ IsTimingShip + ", IsContinueToWait=" + IsContinueToWait
				+ ", IsAgreeRefound=" + IsAgreeRefound + ", PaymentMethod="
				+ PaymentMethod + ", ShippingStatus=" + ShippingStatus
				+ ", ShopCustomerId=" + ShopCustomerId
				+ ", CustomerRefoundContent=" + CustomerRefoundContent + ", Id="
				+ Id + ", CustomProperties=" + CustomProperties + "]";
	}
	
	
}
