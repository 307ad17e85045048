// Stand-in for the MoEngage sample handler for expired in-app payloads
// (not served from Maven Central): logs the expired campaign.
package com.moengage.example.inapp;

import android.util.Log;

import com.moengage.inapp.listeners.ExpiredCampaignListener;

public class c implements ExpiredCampaignListener {

    @Override
    public void onCampaignExpired(String campaignId) {
        Log.d("InAppExpired", "expired: " + campaignId);
    }
}
