package com.galnoto.dorrotro.bx2.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.navigation.fragment.NavHostFragment;

import com.applications.lifestyle.R;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Account tab as the launcher opens it from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountFragmentTest {

    @Before
    public void signIn() throws Exception {
        ApiConfig.baseUrl = LocalBackend.start();
        MyAccountPresenterImplTest.signIn("amira@example.com", "secret1");
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", false);
    }

    /** Opens the app as Android would, with a link for the launcher, and settles. */
    private static LauncherActivity openApp(String link) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        next.putExtra("navigationIdentifier", link);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return launcher;
    }

    @Test
    public void accountLinksOpenTheirSection() throws InterruptedException {
        String[][] links = {{"/orders", "Order History"}, {"/my-account/payment", "Payment"},
                {"/cncsettings", "/cncsettings"}, {"/createLoyaltyAccount", "createLoyaltyAccount"}};
        for (String[] link : links) {
            LauncherActivity launcher = openApp(link[0]);
            Intent opened = shadowOf(launcher).getNextStartedActivity();
            assertEquals(link[0], MyAccountActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(link[0], link[1], opened.getStringExtra("activity"));
        }
    }

    @Test
    public void myCreditOpensItsPageOnTheShopsSite() throws InterruptedException {
        LauncherActivity launcher = openApp("/myCredit");
        Intent helper = shadowOf(launcher).getNextStartedActivity();
        LauncherHelperActivity screen = Robolectric.buildActivity(LauncherHelperActivity.class, helper).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = screen.findViewById(R.id.globalWebView);
        assertEquals(ApiConfig.baseUrl.replace("http://", "https://") + "ae/en/myCredit", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void headerSettingsOpenTheAppSettings() throws InterruptedException {
        LauncherActivity launcher = openApp("/account");
        View settings = LocalBackend.await(() -> launcher.findViewById(R.id.nav_my_account_settings));
        settings.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.bx2_nav_host_fragment);
        assertEquals(R.id.navigation_app_settings_dest, host.getNavController().getCurrentDestination().getId());
    }
}
