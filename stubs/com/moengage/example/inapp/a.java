// Stand-in for the MoEngage sample in-app lifecycle handler (not served from Maven Central):
// logs shown and dismissed campaigns.
package com.moengage.example.inapp;

import android.util.Log;

import com.moengage.inapp.listeners.InAppLifeCycleListener;

public class a implements InAppLifeCycleListener {

    private static final String TAG = "InAppLifeCycle";

    @Override
    public void onShown(String campaignId) {
        Log.d(TAG, "shown: " + campaignId);
    }

    @Override
    public void onDismiss(String campaignId) {
        Log.d(TAG, "dismissed: " + campaignId);
    }
}
