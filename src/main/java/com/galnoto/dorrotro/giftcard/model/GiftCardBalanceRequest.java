package com.galnoto.dorrotro.giftcard.model;

/** The card whose balance is asked for: its number and PIN, as typed. */
public class GiftCardBalanceRequest {
    public String cardNumber;
    public String pin;
}
