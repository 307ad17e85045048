package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.utils.AppliedVoucher;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import java.util.ArrayList;

/** The refund voucher row: the voucher applied, the amount it takes off and the message shown with it. */
public class VoucherViewModel implements HomeItem {
    private String amount;
    private String voucherCode;
    private String voucherMessage;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setVoucherMessage(String voucherMessage) {
        this.voucherMessage = voucherMessage;
    }

    @Override
    public int getViewType() {
        return R.layout.apply_refund_voucher;
    }

    /** The outcome of the last apply: "1" applied, anything else refused; null before any. */
    public String status;
    public ArrayList<AppliedVoucher> appliedVouchers;

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return voucherMessage;
    }

    public String getPromoCode() {
        return voucherCode;
    }
}
