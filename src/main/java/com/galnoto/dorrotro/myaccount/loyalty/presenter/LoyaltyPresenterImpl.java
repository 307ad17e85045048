package com.galnoto.dorrotro.myaccount.loyalty.presenter;

import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyPresenter;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyView;

/**
 * The card screen's legacy flow: fetches the member's loyalty details and shows the state they
 * are in. A linked member sees the card (state 109, with card number, points and tier); an
 * unlinked one the account the server found for them (linked to another user: 108, matching the
 * user: 107, none: 105); a pending link the code step (121); an inactive card the reactivation
 * (117), a blocked or locked one the unblock step (120), an account still being created the
 * technical difficulties screen (124).
 */
public class LoyaltyPresenterImpl implements LoyaltyPresenter, ApiResponseListener {

    static final byte STATE_LINKED_CARD = 109;

    private final LoyaltyView view;

    public LoyaltyPresenterImpl(LoyaltyView view) {
        this.view = view;
    }

    @Override
    public void fetchLoyaltyDetails() {
        GeocodeApi.fetchLoyaltyDetails(this, "loyaltyDetails");
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (view.isActivityFinishing()) {
            return;
        }
        view.hideProgressView();
        if (response.statusCode == 0 || response.statusCode >= 500) {
            view.showLoadError();
        } else if (!"success".equals(response.status)) {
            view.showErrorWithRetry(response.ErrorMessage);
        } else {
            showDetails(response.body);
        }
    }

    private void showDetails(JsonNode details) {
        String card = details.path("cardNumber").asText("");
        String email = details.path("emailID").asText("");
        String mobile = details.path("mobileNumber").asText("");
        switch (details.path("memberLinkingStatus").asText("")) {
            case "LINKED":
                Bundle state = new Bundle();
                state.putByte("argument_view_state", STATE_LINKED_CARD);
                state.putString("rewards_card_no", card);
                state.putString("reward_card_email", email);
                state.putString("reward_card_mobile", mobile);
                state.putString("reward_card_name", details.path("displayName").asText(""));
                state.putString("reward_card_tier", details.path("tierStatus").asText(""));
                state.putDouble("reward_card_points", details.path("pointsAvailable").asDouble());
                state.putDouble("reward_card_points_pending", details.path("pointsPending").asDouble());
                state.putDouble("reward_card_points_expiring", details.path("pointsExpiring").asDouble());
                view.showStateFragment(state);
                break;
            case "UNLINKED":
            case "VERIFICATION_COMPLETED":
                showEnquiry(details.path("accountEnquiryStatus").asText(""), card, email, mobile, details);
                break;
            case "VERIFICATION_PENDING":
            case "AUTHORIZATION_PENDING":
                view.onOtpVerification(false);
                break;
            case "INACTIVE":
                view.showCardInactive();
                view.showReactivate();
                break;
            case "BLOCKED":
            case "LOCKED_CARD_ENTRY":
            case "LOCKED_CARD_VERIFICATION":
                view.showUnblock();
                break;
            case "ACCOUNT_CREATION_IN_PROGRESS":
                view.showTechnicalDifficulties();
                break;
            default:
                view.showGenericError();
                break;
        }
    }

    private void showEnquiry(String enquiry, String card, String email, String mobile, JsonNode details) {
        switch (enquiry) {
            case "LINKED_ACCOUNT":
                view.showLinkExistingShukran(card, mobile, email, details.path("displayName").asText(""));
                break;
            case "UNLINKED_ACCOUNT":
                view.showUnlinkedCardMatched(card, email, mobile, !mobile.isEmpty(), !email.isEmpty());
                break;
            default:
                view.showUnlinkedCard(card, email, mobile);
                break;
        }
    }
}
