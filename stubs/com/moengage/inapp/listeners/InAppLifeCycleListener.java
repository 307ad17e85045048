// Stand-in for MoEngage's in-app lifecycle listener (SDK not served from Maven Central).
package com.moengage.inapp.listeners;

public interface InAppLifeCycleListener {

    void onShown(String campaignId);

    void onDismiss(String campaignId);
}
