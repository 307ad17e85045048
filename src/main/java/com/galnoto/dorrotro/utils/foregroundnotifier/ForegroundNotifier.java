package com.galnoto.dorrotro.utils.foregroundnotifier;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the activities' lifecycle and tells its listeners when the app comes to the foreground
 * (the first started activity) and goes to the background (the last stopped one).
 */
public class ForegroundNotifier implements Application.ActivityLifecycleCallbacks {

    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedActivities = 0;

    public static ForegroundNotifier init(Application application) {
        ForegroundNotifier notifier = new ForegroundNotifier();
        application.registerActivityLifecycleCallbacks(notifier);
        return notifier;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public Activity getActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (startedActivities++ == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
