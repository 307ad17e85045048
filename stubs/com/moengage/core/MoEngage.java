// Stand-in for the MoEngage SDK entry point (not served from Maven Central), keeping the
// obfuscated names the app calls: builder MoEngage.a and the initialiser MoEngage.c(MoEngage).
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.d;
import com.moengage.core.config.e;
import com.moengage.core.config.h;
import com.moengage.core.config.n;

public class MoEngage {

    private static volatile MoEngage instance;

    public final Application application;
    public final String appId;
    public final n notificationConfig;
    public final h logConfig;
    public final d flagConfig;
    public final e inAppConfig;

    private MoEngage(a builder) {
        application = builder.application;
        appId = builder.appId;
        notificationConfig = builder.notificationConfig;
        logConfig = builder.logConfig;
        flagConfig = builder.flagConfig;
        inAppConfig = builder.inAppConfig;
    }

    /** Initialises the SDK with the given instance. */
    public static void c(MoEngage moEngage) {
        if (moEngage == null) {
            throw new IllegalArgumentException("moEngage == null");
        }
        instance = moEngage;
    }

    /** The instance passed to c(), or null before initialisation. */
    public static MoEngage getInstance() {
        return instance;
    }

    /** Builder. */
    public static class a {

        private final Application application;
        private final String appId;
        private n notificationConfig;
        private h logConfig;
        private d flagConfig;
        private e inAppConfig;

        public a(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public a e(n config) {
            notificationConfig = config;
            return this;
        }

        public a d(h config) {
            logConfig = config;
            return this;
        }

        public a b(d config) {
            flagConfig = config;
            return this;
        }

        public a c(e config) {
            inAppConfig = config;
            return this;
        }

        public MoEngage a() {
            return new MoEngage(this);
        }
    }
}
