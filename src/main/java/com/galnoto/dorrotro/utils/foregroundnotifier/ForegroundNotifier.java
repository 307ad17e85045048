package com.galnoto.dorrotro.utils.foregroundnotifier;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the activities' lifecycle and tells its listeners when the app comes to the foreground
 * (the first started activity) and goes to the background (the last stopped one), and runs
 * actions on the activity in front.
 */
public class ForegroundNotifier implements Application.ActivityLifecycleCallbacks {

    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedActivities = 0;
    private final List<Runnable> actionsForNextActivity = new CopyOnWriteArrayList<>();

    /** Something to do with the activity in front. */
    public interface ActivityAction {
        void run(Activity activity);
    }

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

    /**
     * Runs the action on the activity in front; while none is there, or it is finishing or one that
     * hands on to another (passedOver), on the next one to resume.
     */
    public void runInFront(ActivityAction action, Class<? extends Activity> passedOver) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !passedOver.isInstance(activity)) {
            action.run(activity);
        } else {
            actionsForNextActivity.add(() -> runInFront(action, passedOver));
        }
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
        for (Runnable pending : actionsForNextActivity) {
            actionsForNextActivity.remove(pending);
            pending.run();
        }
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
