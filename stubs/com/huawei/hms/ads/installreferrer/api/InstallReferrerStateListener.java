// Stand-in for Huawei's install referrer API (Huawei's repository is not reachable): the Branch SDK
// links against it. Told whether the connection to the AppGallery referrer service came up.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
