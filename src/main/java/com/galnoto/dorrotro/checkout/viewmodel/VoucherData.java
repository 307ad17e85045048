package com.galnoto.dorrotro.checkout.viewmodel;

import java.util.ArrayList;
import java.util.List;

/** The voucher section: the vouchers on the cart (refused ones too) and whether another may be applied. */
public class VoucherData {
    public List<VoucherRequest> vouchers = new ArrayList<>();
    public boolean canApplyMore = true;
}
