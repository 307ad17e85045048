// Stands in for Firebase Performance's URL instrumentation (com.google.firebase:firebase-perf, not
// served): opens the stream as URL.openStream does and logs how long the request took.
package com.google.firebase.perf.network;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        long start = System.nanoTime();
        InputStream stream = url.openStream();
        Log.d("FirebasePerf", url + " answered in " + (System.nanoTime() - start) / 1_000_000 + " ms");
        return stream;
    }

    /** The connection to measure; handed back unchanged, as no traces are sent. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
