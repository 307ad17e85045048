package com.galnoto.dorrotro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.backend.StandInBackend;

import java.util.function.Supplier;

/**
 * Runs the stand-in backend in-process and points the app's base URL (system property api.baseUrl)
 * at it. Call {@link #start()} from @BeforeClass: Robolectric creates the Application before the
 * test method runs.
 */
public final class LocalBackend {

    /** The manifest's versionName. */
    public static final String INSTALLED_VERSION = "13.0";

    private LocalBackend() {
    }

    public static String start() {
        try {
            String baseUrl = StandInBackend.shared().baseUrl();
            // no newer release unless a test offers one: its prompt would cover the screen under test
            StandInBackend.shared().releaseVersion(INSTALLED_VERSION);
            System.setProperty("api.baseUrl", baseUrl);
            // the setting is read once per JVM: a class run earlier without the backend may have read the default
            ApiConfig.baseUrl = baseUrl;
            return baseUrl;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    /** Has the backend offer a newer release (or none, with null) until the next start. */
    public static void offerRelease(String version) {
        try {
            StandInBackend.shared().releaseVersion(version == null ? INSTALLED_VERSION : version);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** As in a new process, no font is loaded yet (TypefaceLoader keeps them for the process's life), so the next foreground checks the version. */
    public static void freshProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field fonts = com.galnoto.dorrotro.utils.TypefaceLoader.class.getDeclaredField("TYPEFACES");
        fonts.setAccessible(true);
        ((java.util.Map<?, ?>) fonts.get(null)).clear();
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
