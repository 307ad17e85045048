package com.galnoto.dorrotro.api.service.model;

/** What the loyalty card (LoyaltyCardView) shows: the card, its holder and the points. */
public class LoyaltyCardData {
    public String cardType;
    public String cardNumber;
    public String customerName;
    public Double availablePoints = 0d;
    public Double pendingPoints = 0d;
    public Double expiringPoints = 0d;
    public String expiryDate;
}
