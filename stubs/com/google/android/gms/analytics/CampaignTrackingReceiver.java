// Stand-in for Google Analytics' install-campaign receiver (Play Services analytics, not served):
// keeps the "referrer" extra of an INSTALL_REFERRER broadcast so that Trackers made after it send
// the campaign with their hits.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences(Tracker.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(Tracker.KEY_CAMPAIGN, referrer).commit();
        }
    }
}
