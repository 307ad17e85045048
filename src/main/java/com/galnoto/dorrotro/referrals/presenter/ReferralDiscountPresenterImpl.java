package com.galnoto.dorrotro.referrals.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.referrals.contract.ReferralDiscountPresenter;
import com.galnoto.dorrotro.referrals.contract.ReferralDiscountView;
import com.galnoto.dorrotro.referrals.model.ReferralBrandDiscount;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the backend for the referral programme's discount per brand and hands the view a list it may
 * add to; a failed call gives the view an empty list.
 */
public class ReferralDiscountPresenterImpl implements ReferralDiscountPresenter, ApiResponseListener {

    private final ReferralDiscountView view;

    public ReferralDiscountPresenterImpl(ReferralDiscountView view) {
        this.view = view;
    }

    @Override
    public void start() {
        GeocodeApi.fetchReferralDiscounts(this);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        List<ReferralBrandDiscount> discounts = new ArrayList<>();
        if ("success".equals(apiResponse.status) && apiResponse.jsonData != null) {
            for (JsonNode brand : apiResponse.jsonData.path("brands")) {
                ReferralBrandDiscount discount = new ReferralBrandDiscount();
                discount.name = brand.path("name").asText();
                discount.discount = brand.path("discount").asText();
                discounts.add(discount);
            }
        }
        view.showBrandDiscounts(discounts);
    }
}
