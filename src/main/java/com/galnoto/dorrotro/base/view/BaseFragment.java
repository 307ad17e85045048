package com.galnoto.dorrotro.base.view;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.LoyaltyBaseViewModel;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the account screens (order history, loyalty, communication, authentication). It is
 * the bx2 BaseFragment under the name these screens import: state views by code (a screen picks
 * its own layout for a code through getErrorLayout), progress, isViewAlive, and Back asked first
 * through onBackPressed.
 */
public class BaseFragment extends com.galnoto.dorrotro.bx2.commons.views.BaseFragment {

    /** The tag of the last request that failed without an answer, which a retry sends again. */
    private String requestID;

    public String getRequestID() {
        return requestID;
    }

    /**
     * A request of the view model that got no answer (or a server failure) takes the progress away
     * and shows the API error state view, remembering the request for the retry.
     */
    public void handleNetworkError(LoyaltyBaseViewModel viewModel) {
        MutableLiveData<String> failed = viewModel.getNetworkError();
        if (!failed.hasObservers()) {
            failed.observe(getViewLifecycleOwner(), tag -> {
                if (tag != null) {
                    requestID = tag;
                    failed.setValue(null);
                    showView(3);
                }
            });
        }
    }

    /**
     * An error the loyalty server answers with (its message code, e.g.
     * "loyalty.otp.request.limit.exceeded") opens the graph's error screen with that code.
     */
    public void observeResponseError(LoyaltyBaseViewModel viewModel, NavController navController) {
        MutableLiveData<String> refused = viewModel.getResponseError();
        if (!refused.hasObservers()) {
            refused.observe(getViewLifecycleOwner(), message -> {
                if (message != null) {
                    refused.setValue(null);
                    hideProgressView();
                    Bundle arguments = new Bundle();
                    arguments.putString("shukranLinkErrorStatusMessage", message);
                    navController.navigate(R.id.action_navigate_to_error_screen, arguments);
                }
            });
        }
    }

    /**
     * A loyalty screen's view or click: page views (nonInteraction) as a screen view, clicks and
     * other events as an event of the page, both with the member's linking status, whether the
     * user is verified and the verification mode.
     */
    public void updateGATrackingEvent(String linkingStatus, String page, String action, String label,
                                      boolean customDimension1, boolean customDimension2, boolean verifiedUser,
                                      boolean interaction, boolean nonInteraction, String verificationMode) {
        if (nonInteraction) {
            AnalyticsUtils.trackScreenView("Loyalty", page);
        }
        if (interaction || !"view".equalsIgnoreCase(action)) {
            Map<String, String> details = new HashMap<>();
            details.put("memberLinkingStatus", linkingStatus == null ? "" : linkingStatus);
            details.put("verifiedUser", String.valueOf(verifiedUser));
            details.put("verificationMode", verificationMode == null ? "" : verificationMode);
            details.put("cd1", String.valueOf(customDimension1));
            details.put("cd2", String.valueOf(customDimension2));
            AnalyticsUtils.trackEvent(page, action, label, AnalyticsUtils.NO_VALUE, details);
        }
    }


    /** Shows the hosting LMSActivity's progress dialog. */
    public void showProgressDialog() {
        LMSActivity host = getBaseActivity();
        if (host != null) {
            host.showProgressDialog();
        }
    }

    /** Hides the hosting LMSActivity's progress dialog. */
    public void hideProgressDialog() {
        LMSActivity host = getBaseActivity();
        if (host != null) {
            host.hideProgressDialog();
        }
    }
}
