package com.galnoto.dorrotro.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The update screen, and MasterActivity's account check that every screen built on it runs. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeActivityTest {

    private static Intent upgrade() {
        return new Intent(RuntimeEnvironment.getApplication(), AppUpgradeActivity.class)
                .putExtra("market_url", "market://details?id=com.applications.lifestyle")
                .putExtra("update_message", "Version 13.2 brings faster checkout.");
    }

    /** The screen, its restart flag kept on the app's account (as the splash keeps it) before it resumes. */
    private static AppUpgradeActivity withFlag(String flag) {
        ActivityController<AppUpgradeActivity> controller = Robolectric.buildActivity(AppUpgradeActivity.class, upgrade()).create();
        new AppUtils(controller.get()).saveFlag(controller.get(), flag);
        return controller.start().resume().visible().get();
    }

    @Test
    public void showsTheUpdateMessageAndOpensTheMarket() {
        AppUpgradeActivity screen = withFlag("false");

        assertEquals("Version 13.2 brings faster checkout.", ((TextView) screen.findViewById(R.id.update_msg)).getText().toString());
        screen.findViewById(R.id.update_btn).performClick();

        Intent market = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.applications.lifestyle", market.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheAppsAccountAScreenRestartsAtTheSplash() {
        Activity screen = Robolectric.buildActivity(AppUpgradeActivity.class, upgrade()).setup().get();

        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivityV2.class.getName(), splash.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRestartFlagOnTheAccountRestartsAtTheSplashWithAVersionCheck() {
        Activity screen = withFlag("true");

        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivityV2.class.getName(), splash.getComponent().getClassName());
        assertTrue(String.valueOf(splash.getExtras()), splash.getBooleanExtra(SplashActivityV2.EXTRA_CHECK_VERSION, false));
        AccountManager accounts = AccountManager.get(screen.getApplicationContext());
        Account account = accounts.getAccountsByType(screen.getString(R.string.lms_account_type))[0];
        assertEquals("false", accounts.getUserData(account, AppUtils.PREF_RESTART_FLAG));
    }
}
