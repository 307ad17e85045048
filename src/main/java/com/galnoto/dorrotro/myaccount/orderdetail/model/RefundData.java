/*
 * Breaks a refund into Price amounts such as total, cash, voucher, loyalty reversal, credit,
 * charged delivery and deductions, plus per-voucher key/value entries and a refund mode string.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.KeyValue;

import java.util.List;

/**
 * There is no NON_NULL rule here, unlike most models in this package, so null fields follow the
 * mapper's default on write.
 */
public class RefundData {

    /**
     * Null until read, unlike the empty-list default that OrderDetailResponse uses for reserved
     * slots.
     */
    @JsonProperty("voucherDetails")
    public List<KeyValue<Price>> voucherDetails = null;

    @JsonProperty("totalRefundAmount")
    public Price totalRefundAmount;

    @JsonProperty("chargedDelivery")
    public Price chargedDelivery;

    @JsonProperty("cashRefundAmount")
    public Price cashRefundAmount;

    @JsonProperty("refundVoucherAmount")
    public Price refundVoucherAmount;

    @JsonProperty("notRefundedVoucherAmount")
    public Price notRefundedVoucherAmount;

    @JsonProperty("totalLoyaltyReversalAmount")
    public Price totalLoyaltyReversalAmount;

    /**
     * The JSON key myCreditAmount fills the field creditAmount.
     */
    @JsonProperty("myCreditAmount")
    public Price creditAmount;

    @JsonProperty("pgRefundAmount")
    public Price pgRefundAmount;

    @JsonProperty("pgRefundMode")
    public String pgRefundMode;

    @JsonProperty("codNonRefundAmount")
    public Price codNonRefundAmount;

    @JsonProperty("giftVoucherDeduction")
    public Price giftVoucherDeduction;

}
