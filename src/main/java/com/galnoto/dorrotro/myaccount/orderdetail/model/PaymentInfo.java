/*
 * Describes one payment method: card details, holder name, billing address, wallet and bank offer
 * data, plus flags for default, saved, secured and debit status. Its equals lets collections match
 * payment entries by id rather than by identity.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)

public class PaymentInfo {

    @JsonProperty("id")
    public String id;

    @JsonProperty("defaultPayment")
    public boolean defaultPayment;

    @JsonProperty("accountHolderName")
    public String accountHolderName;

    public String cvv;

    @JsonProperty("cardNumber")
    public String cardNumber;

    @JsonProperty("cardType")
    public CardType cardType;

    @JsonProperty("expiryMonth")
    public String expiryMonth;

    @JsonProperty("expiryYear")
    public String expiryYear;

    @JsonProperty("defaultFastPayFlag")
    public boolean defaultFastPayFlag;

    @JsonProperty("saved")
    public boolean saved;

    @JsonProperty("isSecured")
    public boolean isSecured;

    @JsonProperty("billingAddress")
    public Address billingAddress;

    @JsonProperty("debitCard")
    public boolean debitCard;

    @JsonProperty("subscriptionId")
    public String subscriptionId;

    @JsonProperty("cardBinNumber")
    public String cardBinNumber;

    @JsonProperty("customerPaymentId")
    public String customerPaymentId;

    @JsonProperty("cardCategory")
    public String cardCategory;

    @JsonProperty("walletName")
    public String walletName;

    @JsonProperty("bankOfferInfo")
    public BankOfferInfo bankOfferInfo;

    /**
     * Two payment infos are equal when both carry a card number and their ids match, ignoring case.
     */
    @Override
    public boolean equals(Object obj) {

        // A null argument or one that is not a PaymentInfo falls through to false.
        if (obj != null && obj instanceof PaymentInfo) {

            PaymentInfo paymentInfo = (PaymentInfo) obj;

            // Card numbers are only checked for presence and are never compared; if either side
            // lacks a card number or an id the result is false, even when an object is compared
            // with itself.
            if (paymentInfo != null
                    && this.cardNumber != null && paymentInfo.cardNumber != null
                    && this.id != null && paymentInfo.id != null) {

                return this.id.equalsIgnoreCase(paymentInfo.id);
            }
        }

        return false;
    }
}
