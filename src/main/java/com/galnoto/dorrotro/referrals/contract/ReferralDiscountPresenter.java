package com.galnoto.dorrotro.referrals.contract;

/** Loads the referral programme's brand discounts for a ReferralDiscountView. */
public interface ReferralDiscountPresenter {

    void start();
}
