// Stand-in for the Distil protection SDK client (not served from Maven Central):
// q.b(Context, URL) creates a client, a() returns its protection token.
package com.distil.protection.android;

import android.content.Context;

import java.net.URL;
import java.util.UUID;

public class q {

    private final Context context;
    private final URL url;
    private final String token = UUID.randomUUID().toString();

    private q(Context context, URL url) {
        this.context = context;
        this.url = url;
    }

    public static q b(Context context, URL url) {
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        return new q(context, url);
    }

    /** Returns this client's token, made once when the client is created. */
    public String a() {
        return token;
    }
}
