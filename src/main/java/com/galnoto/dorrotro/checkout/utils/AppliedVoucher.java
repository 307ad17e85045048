package com.galnoto.dorrotro.checkout.utils;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** A voucher already applied to the basket, shown as a chip that can be removed. */
public class AppliedVoucher implements RecyclerItem {

    public Voucher voucher = new Voucher();

    public AppliedVoucher() {
    }

    public AppliedVoucher(String code) {
        voucher.code = code;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_applied_voucher_chip;
    }

    /** The voucher as the backend names it. */
    public static class Voucher {
        public String code;
    }
}
