/*
 * Turns order refund data into formatted display strings for the total row. The two-argument
 * constructor checks each refund amount on its own and formats it through AppConfig only when it
 * is present, so any amount missing from the data leaves its field null. The one-argument
 * constructor sets only value, and the no-argument constructor sets nothing, which leaves only the
 * empty voucher list initialised.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.checkout.model.KeyValue;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.myaccount.orderdetail.model.RefundData;

import java.util.ArrayList;
import java.util.List;

public class TotalUiModel implements HomeItem {
    public String value;
    public String currencyIso;
    public String refundMode;
    public String totalRefundAmount;
    public String cashTotalAmount;
    public String pgRefundAmount;
    public String totalLoyaltyReversalAmount;
    public String creditAmount;

    public String codRefundAmount;
    public String chargedDeliveryAmount;
    public String giftVoucherDeductionAmount;
    public String refundVoucherAmount;
    public String notRefundedVoucherAmount;
    /**
     * Starts as an empty list; the two-argument constructor replaces it only with a non-empty
     * voucher list from the refund data, and then holds that same list object.
     */
    public List<KeyValue<Price>> voucherDetailList = new ArrayList<>();

    public TotalUiModel(String value) {
        this.value = value;
    }

    public TotalUiModel(String value, RefundData refundData){
        this.value = value;
        // With null refund data, only value is set and every refund field stays null.
        if(refundData!=null){
            // An empty mode string is ignored, so refundMode stays null rather than becoming
            // empty.
            if(refundData.pgRefundMode!=null && refundData.pgRefundMode.length()>0){
                this.refundMode = refundData.pgRefundMode;
            }
            if(refundData.totalRefundAmount!=null) {
                this.totalRefundAmount = AppConfig.formatAmount(refundData.totalRefundAmount.formattedValue);
                this.currencyIso = refundData.totalRefundAmount.currencyIso;
            }
            // This runs after the total-amount block, so when both amounts exist the cash amount's
            // currency replaces the total's; a total in one currency with cash in another ends
            // with the cash currency.
            if(refundData.cashRefundAmount!=null) {
                this.cashTotalAmount = AppConfig.formatAmount(refundData.cashRefundAmount.formattedValue);
                this.currencyIso = refundData.cashRefundAmount.currencyIso;
            }
            if(refundData.pgRefundAmount!=null) {
                this.pgRefundAmount = AppConfig.formatAmount(refundData.pgRefundAmount.formattedValue);
            }
            // Unlike the other amounts, this one is also checked for a value above zero, so a zero
            // reversal leaves the field null.
            if(refundData.totalLoyaltyReversalAmount!=null && refundData.totalLoyaltyReversalAmount.value > 0 ) {
                this.totalLoyaltyReversalAmount = AppConfig.formatAmount(refundData.totalLoyaltyReversalAmount.formattedValue);
            }
            if(refundData.voucherDetails!=null && !refundData.voucherDetails.isEmpty()) {
                this.voucherDetailList = refundData.voucherDetails;
            }

            if (refundData.chargedDelivery != null){
                chargedDeliveryAmount = AppConfig.formatAmount(refundData.chargedDelivery.formattedValue);
            }
            if (refundData.codNonRefundAmount != null){
                // The non-refund amount is stored in the field named codRefundAmount.
                codRefundAmount = AppConfig.formatAmount(refundData.codNonRefundAmount.formattedValue);
            }

            if(refundData.giftVoucherDeduction != null){
                giftVoucherDeductionAmount = AppConfig.formatAmount(refundData.giftVoucherDeduction.formattedValue);
            }
            if(refundData.notRefundedVoucherAmount != null){
                notRefundedVoucherAmount = AppConfig.formatAmount(refundData.notRefundedVoucherAmount.formattedValue);
            }
            if(refundData.refundVoucherAmount != null){
                refundVoucherAmount = AppConfig.formatAmount(refundData.refundVoucherAmount.formattedValue);
            }
            if (refundData.creditAmount != null) {
                // Unlike the other amounts here, this formats the raw numeric value turned into a
                // string, not formattedValue.
                creditAmount = AppConfig.formatAmount(String.valueOf(refundData.creditAmount.value));
            }
        }
    }

    public TotalUiModel() {
    }

    @Override
    public int getViewType() {
        return R.layout.item_total;
    }
}
