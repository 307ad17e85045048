// Stand-in for MoEngage's listener for expired in-app campaign payloads
// (SDK not served from Maven Central).
package com.moengage.inapp.listeners;

public interface ExpiredCampaignListener {

    void onCampaignExpired(String campaignId);
}
