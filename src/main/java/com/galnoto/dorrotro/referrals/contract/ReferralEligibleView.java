package com.galnoto.dorrotro.referrals.contract;

/** Gets whether the referral programme runs and whether the signed-in user may use the referral. */
public interface ReferralEligibleView {

    void onReferralStatusReceived(boolean referralProgramEnabled, boolean applicableForUser);
}
