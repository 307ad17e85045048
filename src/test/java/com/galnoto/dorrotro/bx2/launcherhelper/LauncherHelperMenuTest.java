package com.galnoto.dorrotro.bx2.launcherhelper;

import static com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperRoutesTest.open;
import static com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperRoutesTest.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.nottification.view.NotificationFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LauncherHelperActivity's toolbar menu on a phone, whose pages show or hide its items. */
@RunWith(RobolectricTestRunner.class)
public class LauncherHelperMenuTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static Menu menu(LauncherHelperActivity activity) {
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void notificationCentreShowsOnlyItsSettingsItem() {
        LauncherHelperActivity activity = open("/NotificationsCenter", null);

        assertTrue(shown(activity) instanceof NotificationFragment);
        Menu menu = menu(activity);
        assertTrue(menu.findItem(R.id.id_menu_settings).isVisible());
        assertFalse(menu.findItem(R.id.search_black).isVisible());
        assertFalse(menu.findItem(R.id.mswitch).isVisible());
    }

    @Test
    public void pagesShowItemsByTheNamesTheyUse() {
        LauncherHelperActivity activity = open("/NotificationsSettings", null);

        activity.setMenuItemVisible("searchBlack", true);
        activity.setMenuItemVisible("share", true);
        activity.setMenuItemVisible("basket", true);
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = menu(activity);
        assertTrue(menu.findItem(R.id.search_black).isVisible());
        assertTrue(menu.findItem(R.id.share_black).isVisible());
        assertTrue(menu.findItem(R.id.basket).isVisible());
        assertFalse(menu.findItem(R.id.search_white).isVisible());
    }
}
