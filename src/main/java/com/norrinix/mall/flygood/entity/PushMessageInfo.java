/*
 * Describes one stored push message for the LiteOrm database library: the class maps to the
 * push_message_info table, with an auto-increment id as primary key and the other fields holding
 * the message's user, type, title, content, link, target, order details, read state, receive time
 * and remark. Public string constants name data keys and the id column, and two int constants name
 * read-state values. Apart from the annotated id, the members are plain getters and setters with
 * no checks.
 */
package com.norrinix.mall.flygood.entity;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 *
 *
 *  推送消息对应的实体类信息
 */
@Table("push_message_info")
public class PushMessageInfo {

    /**
     * 消息是未读的
     */
    public final static int MESSAGE_READ_STATUS_UNREAD = 0;
    /**
     * 消息是已读的
     */
    public final static int MESSAGE_READ_STATUS_READED = 1;

    /*  extrs 字段解析  */
    public final static String MESSAGE_ID = "MessageId";
    /**
     * These key strings start with a capital letter, while the title and content fields below are
     * lower case.
     */
    public final static String TYPE_ID = "MessageTypeId";
    public final static String USER_NAME = "UserName";


    public final static String TITLE ="Title";
    public final static String CONTENT = "Content";
    public final static String URL = "Url";
    public final static String RECEIVE_TIME = "ReceiveTime";
    public final static String REMARK = "Remark";
    public final static String ACTIVITY = "Activity";
    public final static String READ_STATE="ReadState";
    /**
     * Also serves as the column name of the id field below, so changing this value renames the
     * primary-key column; it must stay a compile-time constant to be allowed inside the
     * annotation.
     */
    public final static String ID = "id";
    public final static String ORDER_STATE = "OrderState";


    private String UserName;
    /**
     * AUTO_INCREMENT lets the database assign the key when a row is inserted; until then id holds
     * the long default 0.
     */
    @Column(PushMessageInfo.ID)
    @PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
    public long id;
    /**
     * A plain int with no key annotation, independent of the generated id, so two rows may carry
     * the same MessageId.
     */
    private int MessageId;
    private int MessageTypeId;
    private String title;              //标题
    private String content;            // 内容
    private String Url;
    private String Activity;// 跳转目的地
    private int OrderId;
    private String OrderTime;
    private String OrderState;
    private String OrderMoney;
    private String OrderUrl;
    /**
     * The status constants give 0 for unread and 1 for read; since an int defaults to 0, a new
     * instance counts as unread until setReadState is given 1, and setReadState stores any other
     * int unchanged.
     */
    private int ReadState;
    private String ReceiveTime;
    private String Remark;

    public int getMessageId() {
        return MessageId;
    }
    public void setMessageId(int messageId) {
        MessageId = messageId;
    }
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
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
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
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
    public int getReadState() {
        return ReadState;
    }
    public void setReadState(int readState) {
        ReadState = readState;
    }
    public String getReceiveTime() {
        return ReceiveTime;
    }
    public void setReceiveTime(String receiveTime) {
        ReceiveTime = receiveTime;
    }
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Prints id first, then every other field; strings never set show as "null" and ints as 0.
     */
    @Override
    public String toString() {
        return "PushMessageInfo [id=" + id + ", UserName=" + UserName + ", MessageId=" + MessageId
                + ", MessageTypeId=" + MessageTypeId + ", title=" + title + ", content=" + content + ", Url=" + Url
                + ", Activity=" + Activity + ", OrderId=" + OrderId + ", OrderTime=" + OrderTime + ", OrderState="
                + OrderState + ", OrderMoney=" + OrderMoney + ", OrderUrl=" + OrderUrl + ", ReadState=" + ReadState
                + ", ReceiveTime=" + ReceiveTime + ", Remark=" + Remark + "]";
    }

}
