package com.galnoto.dorrotro.myaccount.orderdetail;

import com.galnoto.dorrotro.checkout.orderreview.model.BillingResponseModel;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherData;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;

/** Maps an order's summary to its voucher rows: the vouchers on the cart, and whether another may be applied. */
public class OrderDetailMapper {

    public VoucherData map(BillingResponseModel info, boolean placed) {
        VoucherData data = new VoucherData();
        if (info != null && info.cart != null) {
            for (String code : info.cart.appliedVouchers) {
                data.vouchers.add(new VoucherRequest("remove voucher", code));
            }
        }
        data.canApplyMore = !placed;
        return data;
    }
}
