package com.galnoto.dorrotro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnoto.dorrotro.backend.StandInBackend;

import java.util.function.Supplier;

/**
 * Runs the stand-in backend in-process and points the app's base URL (system property api.baseUrl)
 * at it. Call {@link #start()} from @BeforeClass: Robolectric creates the Application before the
 * test method runs.
 */
public final class LocalBackend {

    private LocalBackend() {
    }

    public static String start() {
        try {
            String baseUrl = StandInBackend.shared().baseUrl();
            System.setProperty("api.baseUrl", baseUrl);
            return baseUrl;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    /** Runs the main looper until the value is there (or 10 s have passed). */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        T result = value.get();
        for (int i = 0; i < 1000 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            result = value.get();
        }
        return result;
    }
}
