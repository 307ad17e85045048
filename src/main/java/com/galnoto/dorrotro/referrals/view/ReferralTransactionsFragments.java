package com.galnoto.dorrotro.referrals.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.myaccount.v1.AccountContract;

/**
 * The account screen of the user's referral transactions (MyAccountActivity's "/referralTransactions"):
 * each user who signed up with the user's code, whether that earned a reward yet, and the total.
 */
public class ReferralTransactionsFragments extends Fragment implements ApiResponseListener {

    public static ReferralTransactionsFragments newInstance() {
        return new ReferralTransactionsFragments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_section, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GeocodeApi.fetchReferralTransactions(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof AccountContract) {
            ((AccountContract) getActivity()).configureActionBar(getString(R.string.account_section_referral_transactions));
        }
    }

    private void row(LinearLayout list, String text) {
        TextView row = new TextView(requireContext());
        row.setText(text);
        row.setPadding(0, 24, 0, 24);
        list.addView(row);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (getView() == null || !"referralTransactions".equals(apiResponse.tag)) return;
        if (!"success".equals(apiResponse.status) || apiResponse.jsonData == null) {
            Toast.makeText(requireContext(), apiResponse.ErrorMessage != null ? apiResponse.ErrorMessage
                    : getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        LinearLayout list = getView().findViewById(R.id.sectionListContainer);
        JsonNode transactions = apiResponse.jsonData.path("transactions");
        if (transactions.isEmpty()) {
            row(list, getString(R.string.referrals_no_transactions));
        }
        for (JsonNode transaction : transactions) {
            boolean rewarded = "REWARDED".equals(transaction.path("status").asText());
            row(list, getString(rewarded ? R.string.referrals_rewarded : R.string.referrals_signed_up,
                    transaction.path("name").asText(), AppConfig.formatPrice(transaction.path("reward").asText())));
        }
        row(list, getString(R.string.referrals_total, AppConfig.formatPrice(apiResponse.jsonData.path("totalReward").asText())));
    }
}
