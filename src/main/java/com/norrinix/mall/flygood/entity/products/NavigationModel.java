/*
 * Carries a navigation view's hide flags, a selected tab index and a CustomProperties reference,
 * with a plain getter and setter for each field and a toString that prints every field. No method
 * reads another field or checks a value. Callers can therefore set and read each field on its own,
 * in any order, and an unset field keeps its Java default.
 */
package com.norrinix.mall.flygood.entity.products;

public class NavigationModel {
	/**
	 * Each Hide flag is a boxed Boolean, so it has three states: true, false, or null when never
	 * set. Unboxing a null flag, for example in an if test, throws NullPointerException.
	 */
	private Boolean HideInfo;
	private Boolean HideAddresses;
	private Boolean HideOrders;
	private Boolean HideBackInStockSubscriptions;
	private Boolean HideReturnRequests;
	private Boolean HideDownloadableProducts;
	private Boolean HideRewardPoints;
	private Boolean HideChangePassword;
	private Boolean HideAvatar;
	private Boolean HideForumSubscriptions;
	/**
	 * Primitive int, so it reads 0 until set. No range is checked, so a negative or out-of-range
	 * tab index is stored as given.
	 */
	private int SelectedTab;
	/**
	 * The setter stores the reference it receives rather than a copy, so the same object may be
	 * shared with other models.
	 */
	private CustomProperties CustomProperties;
	public Boolean getHideInfo() {
		return HideInfo;
	}
	public void setHideInfo(Boolean hideInfo) {
		HideInfo = hideInfo;
	}
	public Boolean getHideAddresses() {
		return HideAddresses;
	}
	public void setHideAddresses(Boolean hideAddresses) {
		HideAddresses = hideAddresses;
	}
	public Boolean getHideOrders() {
		return HideOrders;
	}
	public void setHideOrders(Boolean hideOrders) {
		HideOrders = hideOrders;
	}
	public Boolean getHideBackInStockSubscriptions() {
		return HideBackInStockSubscriptions;
	}
	public void setHideBackInStockSubscriptions(Boolean hideBackInStockSubscriptions) {
		HideBackInStockSubscriptions = hideBackInStockSubscriptions;
	}
	public Boolean getHideReturnRequests() {
		return HideReturnRequests;
	}
	public void setHideReturnRequests(Boolean hideReturnRequests) {
		HideReturnRequests = hideReturnRequests;
	}
	public Boolean getHideDownloadableProducts() {
		return HideDownloadableProducts;
	}
	public void setHideDownloadableProducts(Boolean hideDownloadableProducts) {
		HideDownloadableProducts = hideDownloadableProducts;
	}
	public Boolean getHideRewardPoints() {
		return HideRewardPoints;
	}
	public void setHideRewardPoints(Boolean hideRewardPoints) {
		HideRewardPoints = hideRewardPoints;
	}
	public Boolean getHideChangePassword() {
		return HideChangePassword;
	}
	public void setHideChangePassword(Boolean hideChangePassword) {
		HideChangePassword = hideChangePassword;
	}
	public Boolean getHideAvatar() {
		return HideAvatar;
	}
	public void setHideAvatar(Boolean hideAvatar) {
		HideAvatar = hideAvatar;
	}
	public Boolean getHideForumSubscriptions() {
		return HideForumSubscriptions;
	}
	public void setHideForumSubscriptions(Boolean hideForumSubscriptions) {
		HideForumSubscriptions = hideForumSubscriptions;
	}
	public int getSelectedTab() {
		return SelectedTab;
	}
	public void setSelectedTab(int selectedTab) {
		SelectedTab = selectedTab;
	}
	public CustomProperties getCustomProperties() {
		return CustomProperties;
	}
	public void setCustomProperties(CustomProperties customProperties) {
		CustomProperties = customProperties;
	}
	@Override
	public String toString() {
		// String concatenation prints any null field as the text null, and CustomProperties
		// appears through its own toString.
		return "NavigationModel [HideInfo=" + HideInfo + ", HideAddresses=" + HideAddresses + ", HideOrders="
				+ HideOrders + ", HideBackInStockSubscriptions=" + HideBackInStockSubscriptions + ", HideReturnRequests="
				+ HideReturnRequests + ", HideDownloadableProducts=" + HideDownloadableProducts + ", HideRewardPoints="
				+ HideRewardPoints + ", HideChangePassword=" + HideChangePassword + ", HideAvatar=" + HideAvatar
				+ ", HideForumSubscriptions=" + HideForumSubscriptions + ", SelectedTab=" + SelectedTab
				+ ", CustomProperties=" + CustomProperties + "]";
	}
	
	
	
	
}
