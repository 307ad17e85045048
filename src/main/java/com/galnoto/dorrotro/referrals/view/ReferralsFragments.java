package com.galnoto.dorrotro.referrals.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.myaccount.v1.AccountContract;

/**
 * The account screen of the user's referrals (MyAccountActivity's "/referrals"): the user's
 * referral code from the backend, and a button that shares it with the backend's text.
 */
public class ReferralsFragments extends Fragment implements ApiResponseListener {

    public static ReferralsFragments newInstance() {
        return new ReferralsFragments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_section, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GeocodeApi.fetchReferralCode(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof AccountContract) {
            ((AccountContract) getActivity()).configureActionBar(getString(R.string.account_section_referrals));
        }
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (getView() == null || !"referralCode".equals(apiResponse.tag)) return;
        if (!"success".equals(apiResponse.status) || apiResponse.jsonData == null) {
            Toast.makeText(requireContext(), apiResponse.ErrorMessage != null ? apiResponse.ErrorMessage
                    : getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            return;
        }
        LinearLayout list = getView().findViewById(R.id.sectionListContainer);
        String code = apiResponse.jsonData.path("referralCode").asText();
        String shareText = apiResponse.jsonData.path("shareText").asText();
        TextView codeView = new TextView(requireContext());
        codeView.setText(getString(R.string.referrals_your_code, code));
        list.addView(codeView);
        Button share = new Button(requireContext());
        share.setText(R.string.referrals_share);
        share.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(send, getString(R.string.referrals_share)));
        });
        list.addView(share);
    }
}
