package com.galnoto.dorrotro.referrals.contract;

/** Checks, after a sign-in, whether the referral link the shopper came with can be used. */
public interface ReferralEligibilityContract {

    void checkEligibility(String pendingLink);
}
