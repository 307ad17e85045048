package com.galnoto.dorrotro.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.tutorial.view.TutorialActivity;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push messages and tokens that FCM hands to the app's service, after the app's start with MoEngage on. */
@RunWith(RobolectricTestRunner.class)
public class LMGFirebaseServiceTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private LMGFirebaseService service;

    @Before
    public void startAppAndService() throws InterruptedException {
        Context context = AppController.getInstance();
        new AppPreferences(context).putBoolean(TutorialActivity.PREF_TUTORIAL_SEEN, true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        AppController.getInstance().initMoEngage();
        service = Robolectric.buildService(LMGFirebaseService.class).create().get();
    }

    @After
    public void pushesOnAgain() {
        new AppPreferences(AppController.getInstance()).removeKey(RecentSearchStore.PREF_PUSH_ENABLED);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RemoteMessage push(String title, String link) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("push_from", "moengage").addData("gcm_title", title)
                .addData("gcm_alert", "Shirts from 29").addData("gcm_webUrl", link).build();
    }

    @Test
    public void moEngagePushShowsANotificationWhoseTapOpensItsLinkOnlyWhilePushIsOn() throws InterruptedException {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(push("Shirts", "/textSearch?q=shirt"));

        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Shirts", shadowOf(shown).getContentTitle().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, tap).setup().get();
        settle();
        NavHostFragment host = (NavHostFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.bx2_nav_host_fragment);
        assertEquals(R.id.navigation_search_dest, host.getNavController().getCurrentDestination().getId());

        new AppPreferences(service).putBoolean(RecentSearchStore.PREF_PUSH_ENABLED, false);
        service.onMessageReceived(push("Shoes", "/textSearch?q=shoes"));
        assertEquals("nothing goes on while pushes are off", 1, shadowOf(manager).size());
    }

    @Test
    public void newTokenIsKeptOnlyWhilePushIsOn() {
        AppPreferences preferences = new AppPreferences(service);
        new AppPreferences(service).putBoolean(RecentSearchStore.PREF_PUSH_ENABLED, false);
        service.onNewToken("token-off");
        assertEquals("", preferences.getString("fcm_token"));

        preferences.removeKey(RecentSearchStore.PREF_PUSH_ENABLED);
        service.onNewToken("token-on");
        assertEquals("token-on", preferences.getString("fcm_token"));
    }
}
