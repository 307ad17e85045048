/*
 * Works the same way as CampaignReceiver: each broadcast is forwarded unchanged to a
 * CampaignTrackingReceiver created for that call.
 */
package com.galnoto.dorrotro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class CustomInstallListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
