package com.galnoto.dorrotro.myaccount.loyalty.view;

import com.applications.lifestyle.R;

/** The steps of ShukranLoyaltyFragment for India, where the programme is Landmark Rewards. */
public class IndiaLoyaltyFragment extends ShukranLoyaltyFragment {

    @Override
    protected String programme() {
        return getString(R.string.landmark_rewards);
    }
}
