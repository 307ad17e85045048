package com.galnoto.dorrotro.pushnotification.moengage;

import android.content.Context;
import android.os.Build;

import com.xiaomi.channel.commonutils.android.Region;

/**
 * Xiaomi push: registers the app's Mi keys on Xiaomi devices only.
 */
public final class MiPushHelper {

    private static boolean registered = false;

    private MiPushHelper() {
    }

    public static void init(Context context, String appKey, String appId, Region region) {
        registered = "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                && appKey != null && !appKey.isEmpty() && appId != null && !appId.isEmpty();
    }
}
