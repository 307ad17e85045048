// Stand-in for the MoEngage in-app module helper (obfuscated name kept; SDK not served from
// Maven Central): a.f() holds the in-app listeners; a.b.a().k(Context) asks to show an in-app.
package com.moengage.inapp;

import android.content.Context;
import android.util.Log;

import com.moengage.inapp.listeners.ExpiredCampaignListener;
import com.moengage.inapp.listeners.InAppLifeCycleListener;
import com.moengage.inapp.listeners.SelfHandledCampaignsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {

    private static final a INSTANCE = new a();

    private final List<InAppLifeCycleListener> lifeCycleListeners = new CopyOnWriteArrayList<>();
    private final List<SelfHandledCampaignsListener> selfHandledListeners = new CopyOnWriteArrayList<>();
    private final List<ExpiredCampaignListener> expiryListeners = new CopyOnWriteArrayList<>();

    private a() {
    }

    public static a f() {
        return INSTANCE;
    }

    public void h(InAppLifeCycleListener listener) {
        if (listener != null) {
            lifeCycleListeners.add(listener);
        }
    }

    public void e(SelfHandledCampaignsListener listener) {
        if (listener != null) {
            selfHandledListeners.add(listener);
        }
    }

    public void j(ExpiredCampaignListener listener) {
        if (listener != null) {
            expiryListeners.add(listener);
        }
    }

    /** In-app display entry point. */
    public static class b {

        private static final b INSTANCE = new b();

        private b() {
        }

        public static b a() {
            return INSTANCE;
        }

        /** Shows an in-app if one is available; no campaigns are ever fetched here. */
        public void k(Context context) {
            Log.d("MoEInApp", "showInApp: no in-app campaigns available");
        }
    }
}
