/*
 * Holds the values of a push message's extra payload as a plain mutable bean: a no-argument
 * constructor plus one getter and setter per field, with no validation or conversion, so each
 * value reads back exactly as last set. Its capitalized field names match key strings declared in
 * PushMessageInfo, such as MessageTypeId, UserName, Url and Remark, and it adds order fields for
 * time, state, money, link and id.
 */
package com.norrinix.mall.flygood.entity;

/**
 *
 *  JPush extra 商城专用解析对应的字段信息
 */
public class JPushExtraEntity {

    private String OrderTime;
    private String OrderState;
    private String OrderMoney;
    private String OrderUrl;
    private String UserName;
    /**
     * Primitive ints, like OrderId below, so an instance never given these values reports 0 rather
     * than null, and a type or order id of 0 cannot be told apart from an absent one.
     */
    private int MessageTypeId;
    private String Remark;
    private String ReceiveTime;
    private String Url;
    private String Activity;
    private int OrderId;
    /**
     * Boxed Boolean, unlike the int fields, so it stays null until set; unboxing the getter's
     * result in an if or into a boolean then throws NullPointerException.
     */
    private Boolean IsContinueToWait;

    public JPushExtraEntity() {
        super();
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String orderState) {
        OrderState = orderState;
    }

    public String getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        OrderMoney = orderMoney;
    }

    public String getOrderUrl() {
        return OrderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        OrderUrl = orderUrl;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getMessageTypeId() {
        return MessageTypeId;
    }

    public void setMessageTypeId(int messageTypeId) {
        MessageTypeId = messageTypeId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        ReceiveTime = receiveTime;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getActivity() {
        return Activity;
    }

    public void setActivity(String activity) {
        Activity = activity;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public Boolean getIsContinueToWait() {
        return IsContinueToWait;
    }

    public void setIsContinueToWait(Boolean isContinueToWait) {
        IsContinueToWait = isContinueToWait;
    }

    /**
     * Lists all twelve fields, starting with UserName rather than in declaration order; unset
     * strings and the unset flag print as "null".
     */
    @Override
    public String toString() {
        return "JPushExtraEntity [UserName=" + UserName + ", MessageTypeId=" + MessageTypeId + ", Remark=" + Remark
                + ", ReceiveTime=" + ReceiveTime + ", Url=" + Url + ", Activity=" + Activity + ", OrderId=" + OrderId
                + ", OrderTime=" + OrderTime + ", OrderState=" + OrderState + ", OrderMoney=" + OrderMoney
                + ", OrderUrl=" + OrderUrl + ", IsContinueToWait=" + IsContinueToWait + "]";
    }

}
