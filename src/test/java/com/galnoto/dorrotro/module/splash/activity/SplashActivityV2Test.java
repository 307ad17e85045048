package com.galnoto.dorrotro.module.splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.tutorial.view.TutorialActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityV2Test {

    private static String baseUrl;

    @BeforeClass
    public static void startBackend() {
        baseUrl = LocalBackend.start();
    }

    private static Intent start() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivityV2.class.getName(), launch.getComponent().getClassName());

        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash hands on", next);
        return next;
    }

    @Test
    public void theFirstStartShowsTheTutorialWhoseEndOpensTheLauncherAndTheNextStartGoesStraightThere() throws InterruptedException {
        Intent next = start();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        tutorial.findViewById(R.id.tutorial_start).performClick();
        assertEquals(LauncherActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        assertEquals(LauncherActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void launcherIntentOpensSplashWhichAppliesTheBackendsConfigAndHandsOnToLauncher() throws InterruptedException {
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean(TutorialActivity.PREF_TUTORIAL_SEEN, true);
        Intent next = start();
        assertEquals("com.galnoto.dorrotro.bx2.launcher.LauncherActivity", next.getComponent().getClassName());
        assertEquals("UA-100000-1", AppConfig.analyticsId);
        assertEquals(baseUrl + "users/current/communication", ApiConfig.endpoints.get("communication"));
        assertEquals("the loyalty contact page is the stand-in's", baseUrl + "contact-us", AppConfig.shukranContactUrl);
    }
}
