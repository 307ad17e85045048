package com.galnoto.dorrotro.referrals.model;

/** One row of the referral programme's brand discounts: the brand's name and the discount it gives. */
public class ReferralBrandDiscount {

    public String name;
    public String discount;
}
