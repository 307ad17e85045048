// Stand-in for the MoEngage push module helper (obfuscated name kept; SDK not served from
// Maven Central): a.d() holds the push message listeners.
package com.moengage.pushbase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {

    private static final a INSTANCE = new a();

    private final List<PushMessageListener> listeners = new CopyOnWriteArrayList<>();

    private a() {
    }

    public static a d() {
        return INSTANCE;
    }

    /** Registers a listener for push messages. */
    public void h(PushMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Hands a received push payload to every registered listener. */
    public void notifyMessageReceived(Context context, Bundle payload) {
        for (PushMessageListener listener : listeners) {
            listener.onNotificationReceived(context, payload);
        }
    }
}
