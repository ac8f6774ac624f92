/*
 * Holds gift-card details for a product: a flag saying whether it is a gift card, the recipient's
 * and sender's names and emails, a message, an integer type code and custom properties. The name,
 * email and message fields are declared as Object. They take any value, and callers must check the
 * type before treating them as text.
 */
package com.norrinix.mall.flygood.entity.products;

public class GiftCard {
    /**
     * Primitive boolean, false until set. Its getter is named isIsGiftCard because the field name
     * itself starts with Is.
     */
    private boolean IsGiftCard;
    private Object RecipientName;
    private Object RecipientEmail;
    private Object SenderName;
    private Object SenderEmail;
    private Object Message;
    /**
     * Primitive int, read as 0 when unset; this class does not define what each code means.
     */
    private int GiftCardType;
    private CustomProperties CustomProperties;

    public boolean isIsGiftCard() {
        return IsGiftCard;
    }

    public void setIsGiftCard(boolean isGiftCard) {
        IsGiftCard = isGiftCard;
    }

    public Object getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(Object recipientName) {
        RecipientName = recipientName;
    }

    public Object getRecipientEmail() {
        return RecipientEmail;
    }

    public void setRecipientEmail(Object recipientEmail) {
        RecipientEmail = recipientEmail;
    }

    public Object getSenderName() {
        return SenderName;
    }

    public void setSenderName(Object senderName) {
        SenderName = senderName;
    }

    public Object getSenderEmail() {
        return SenderEmail;
    }

    public void setSenderEmail(Object senderEmail) {
        SenderEmail = senderEmail;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object message) {
        Message = message;
    }

    public int getGiftCardType() {
        return GiftCardType;
    }

    public void setGiftCardType(int giftCardType) {
        GiftCardType = giftCardType;
    }

    public CustomProperties getCustomProperties() {
        return CustomProperties;
    }

    public void setCustomProperties(CustomProperties customProperties) {
        CustomProperties = customProperties;
    }

    /**
     * The Object fields are turned into text through their own toString, so whatever type they
     * hold decides how they print, and null prints as null.
     */
    @Override
    public String toString() {
        return "GiftCard [IsGiftCard=" + IsGiftCard + ", RecipientName=" + RecipientName + ", RecipientEmail="
                + RecipientEmail + ", SenderName=" + SenderName + ", SenderEmail=" + SenderEmail + ", Message="
                + Message + ", GiftCardType=" + GiftCardType + ", CustomProperties=" + CustomProperties + "]";
    }

}
