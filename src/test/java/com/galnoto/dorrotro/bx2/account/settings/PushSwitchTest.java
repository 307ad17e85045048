package com.galnoto.dorrotro.bx2.account.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push switch of the app settings and of the notification settings, as the push service reads it (on a tablet, as the notification settings' routes test). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp")
public class PushSwitchTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void pushesOnAgain() {
        new AppPreferences(AppController.getInstance()).removeKey(RecentSearchStore.PREF_PUSH_ENABLED);
    }

    private static AppController host() {
        return AppController.getInstance();
    }

    @Test
    public void eitherSettingsScreenSetsTheSwitchThePushServiceReads() throws InterruptedException {
        // The app's start: the splash's version check hands the push state's listener on.
        Intent launch = host().getPackageManager().getLaunchIntentForPackage(host().getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        for (int i = 0; i < 20; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppSettingsFragmentTest.Host host = Robolectric.buildActivity(AppSettingsFragmentTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppSettingsFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rvSettings);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(2).findViewById(R.id.switchSettings).performClick();
        assertFalse(RecentSearchStore.isPushEnabled());

        Intent intent = new Intent(host, LauncherHelperActivity.class).putExtra("navigationIdentifier", "/NotificationsSettings");
        LauncherHelperActivity helper = Robolectric.buildActivity(LauncherHelperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat toggle = helper.findViewById(R.id.notifications_settings_switch);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(RecentSearchStore.isPushEnabled());
    }
}
