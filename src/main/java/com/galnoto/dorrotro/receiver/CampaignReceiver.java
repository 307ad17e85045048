/*
 * Broadcast receiver that hands every intent it gets, with its context, to a new Google Analytics
 * CampaignTrackingReceiver.
 */
package com.galnoto.dorrotro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class CampaignReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
