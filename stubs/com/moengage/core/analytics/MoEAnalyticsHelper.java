// Stand-in for MoEngage's MoEAnalyticsHelper Kotlin object (SDK not served from Maven Central):
// keeps the reported app status in memory.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.model.AppStatus;

public final class MoEAnalyticsHelper {

    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    private volatile AppStatus appStatus;

    private MoEAnalyticsHelper() {
    }

    public void setAppStatus(Context context, AppStatus status) {
        appStatus = status;
    }

    /** The last status passed to setAppStatus(), or null. */
    public AppStatus getAppStatus() {
        return appStatus;
    }
}
