package com.galnoto.dorrotro.referrals.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.myaccount.v1.AccountContract;

/**
 * The account screen of the user's referral transactions (MyAccountActivity's "/referralTransactions").
 * The account host's action bar shows its title.
 */
public class ReferralTransactionsFragments extends Fragment {

    public static ReferralTransactionsFragments newInstance() {
        return new ReferralTransactionsFragments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_section, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof AccountContract) {
            ((AccountContract) getActivity()).configureActionBar(getString(R.string.account_section_referral_transactions));
        }
    }
}
