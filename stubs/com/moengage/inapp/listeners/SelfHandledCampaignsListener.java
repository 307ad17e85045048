// Stand-in for MoEngage's listener for a batch of self-handled in-app campaigns
// (SDK not served from Maven Central).
package com.moengage.inapp.listeners;

import java.util.List;

public interface SelfHandledCampaignsListener {

    void onCampaignsAvailable(List<String> campaignPayloads);
}
