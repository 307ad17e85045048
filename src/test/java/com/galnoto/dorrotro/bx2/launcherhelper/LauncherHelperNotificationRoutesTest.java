package com.galnoto.dorrotro.bx2.launcherhelper;

import static com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperRoutesTest.open;
import static com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperRoutesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.giftcard.GiftCardFragment;
import com.galnoto.dorrotro.nottification.presenter.NotificationSettingsPresenterImpl;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The notification centre and its settings, as LauncherHelperActivity opens them (on a tablet, whose screens bring their own toolbar). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp")
public class LauncherHelperNotificationRoutesTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** The shopper's country, as the app keeps it (the config is loaded again from the settings as the screen starts). */
    private static void shopIn(String country) {
        new AppPreferences(AppController.getInstance()).putString(AppConfig.PREF_COUNTRY, country);
        AppConfig.country = country;
    }

    @After
    public void backToTheDefaultCountry() {
        shopIn("ae");
    }

    private static RecyclerView loadedList(LauncherHelperActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.rcv_notifications);
        return LocalBackend.await(() -> list.getAdapter() != null && list.getChildCount() > 0 ? list : null);
    }

    @Test
    public void notificationCentreListsTheCountrysPushesNewestFirstAndOpensTheirLinks() throws Exception {
        LauncherHelperActivity activity = open("/NotificationsCenter", null);
        RecyclerView list = loadedList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        assertEquals("New in home", ((TextView) newest.findViewById(R.id.tvNotificationTitle)).getText().toString());
        assertNotNull(newest.findViewById(R.id.ivNotificationImage));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof GiftCardFragment);
    }

    @Test
    public void countryWithoutPushesShowsTheEmptyState() throws Exception {
        shopIn("in");
        LauncherHelperActivity activity = open("/NotificationsCenter", null);
        View empty = activity.findViewById(R.id.empty_notifications_container);
        assertNotNull(LocalBackend.await(() -> empty.getVisibility() == View.VISIBLE ? true : null));
        assertEquals(View.GONE, activity.findViewById(R.id.rcv_notifications).getVisibility());
    }

    @Test
    public void countryWithoutANotificationCentreIsToldSo() throws Exception {
        shopIn("kw");
        open("/NotificationsCenter", null);
        assertEquals("Notifications are not available in your country",
                LocalBackend.await(ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void settingsSwitchFollowsTheChoiceAndAsksForTheSystemSettingsWhenBlocked() {
        LauncherHelperActivity activity = open("/NotificationsSettings", null);
        SwitchCompat toggle = activity.findViewById(R.id.notifications_settings_switch);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        assertFalse(new AppPreferences(activity).getBoolean(NotificationSettingsPresenterImpl.PREF_NOTIFICATIONS_ENABLED, true));

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        toggle.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new AppPreferences(activity).getBoolean(NotificationSettingsPresenterImpl.PREF_NOTIFICATIONS_ENABLED, true));
    }
}
