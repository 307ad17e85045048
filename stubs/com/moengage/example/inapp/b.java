// Stand-in for the MoEngage sample handler for batches of self-handled in-apps
// (not served from Maven Central): logs the campaigns received.
package com.moengage.example.inapp;

import android.util.Log;

import com.moengage.inapp.listeners.SelfHandledCampaignsListener;

import java.util.List;

public class b implements SelfHandledCampaignsListener {

    @Override
    public void onCampaignsAvailable(List<String> campaignPayloads) {
        int count = campaignPayloads == null ? 0 : campaignPayloads.size();
        Log.d("InAppBatch", count + " self-handled campaign(s): " + campaignPayloads);
    }
}
