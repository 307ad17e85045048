/*
 * Plain holder for a gift card receiver's name, email, mobile number and note.
 */
package com.galnoto.dorrotro.max.giftcard.model;

public class GiftcardReceiverInfo {
    public String receiverName;
    public String receiverEmail;
    public String receiverMobileNo;
    public String receiverNote;
}
