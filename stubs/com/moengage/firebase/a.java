// Stand-in for the MoEngage Firebase module helper (obfuscated name kept; SDK not served from
// Maven Central): a.e() holds FCM token listeners; a.b.a() takes payloads and tokens from FCM.
package com.moengage.firebase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.firebase.listener.FirebaseEventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {

    private static final a INSTANCE = new a();

    private final List<FirebaseEventListener> tokenListeners = new CopyOnWriteArrayList<>();

    private a() {
    }

    public static a e() {
        return INSTANCE;
    }

    /** Registers a listener for new FCM tokens. */
    public void d(FirebaseEventListener listener) {
        if (listener != null && !tokenListeners.contains(listener)) {
            tokenListeners.add(listener);
        }
    }

    /** Handler for messages and tokens coming from FirebaseMessagingService. */
    public static class b {

        private static final b INSTANCE = new b();

        private b() {
        }

        public static b a() {
            return INSTANCE;
        }

        /** Passes a push payload on to the listeners registered with com.moengage.pushbase.a. */
        public void f(Context context, Map<String, String> data) {
            Bundle payload = new Bundle();
            if (data != null) {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    payload.putString(entry.getKey(), entry.getValue());
                }
            }
            com.moengage.pushbase.a.d().notifyMessageReceived(context, payload);
        }

        /** Passes a new FCM token on to the listeners registered with a.e().d(). */
        public void h(Context context, String token) {
            if (token == null || token.isEmpty()) {
                return;
            }
            for (FirebaseEventListener listener : e().tokenListeners) {
                listener.onTokenAvailable(token);
            }
        }
    }
}
