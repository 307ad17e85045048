package com.galnoto.dorrotro.referrals.presenter;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.deeplink.DeepLinkResolver;
import com.galnoto.dorrotro.referrals.contract.ReferralEligibilityContract;
import com.galnoto.dorrotro.referrals.contract.ReferralEligibleView;

/**
 * With the programme on (the config's referralEnabled), asks the backend whether the signed-in user
 * may use the link's referral code; a failed check counts as not applicable.
 */
public class ReferralEligibilityPresenter implements ReferralEligibilityContract, ApiResponseListener {

    private final ReferralEligibleView view;

    public ReferralEligibilityPresenter(ReferralEligibleView view) {
        this.view = view;
    }

    @Override
    public void checkEligibility(String pendingLink) {
        String code = DeepLinkResolver.referralCodeOf(pendingLink);
        if (!AppConfig.referralEnabled || code.isEmpty()) {
            view.onReferralStatusReceived(AppConfig.referralEnabled, false);
            return;
        }
        GeocodeApi.checkReferral(this, code);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        boolean applicable = "success".equals(apiResponse.status) && apiResponse.jsonData != null
                && apiResponse.jsonData.path("applicable").asBoolean(false);
        view.onReferralStatusReceived(true, applicable);
    }
}
