package com.galnoto.dorrotro.referrals.contract;

import com.galnoto.dorrotro.referrals.model.ReferralBrandDiscount;

import java.util.List;

/** Shows the referral programme's discount per brand. */
public interface ReferralDiscountView {

    void showBrandDiscounts(List<ReferralBrandDiscount> brandDiscounts);
}
