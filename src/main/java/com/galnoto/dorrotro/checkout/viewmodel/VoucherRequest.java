package com.galnoto.dorrotro.checkout.viewmodel;

import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.VoucherUiModel;

/**
 * A voucher to apply or remove: name says which ("new voucher", "remove voucher"), value is the
 * code. An applied voucher row also carries whether the backend refused it and why, its type and,
 * for a referral voucher, the referral's value.
 */
public class VoucherRequest extends VoucherUiModel {
    public boolean isError;
    public String errorMessage;
    public String voucherType;
    public String referralValue;

    public VoucherRequest(String name, String value) {
        super(name, value);
    }
}
