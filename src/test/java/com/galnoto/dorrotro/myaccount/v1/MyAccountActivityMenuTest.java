package com.galnoto.dorrotro.myaccount.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import java.time.Duration;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.communication.UserSubscriptionFragment;
import com.galnoto.dorrotro.myaccount.favourite.FavouriteFragment;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.loyalty.view.LoyaltyCardActivity;
import com.galnoto.dorrotro.myaccount.v1.orderhistory.OrderHistoryV1Fragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyAccountActivity's sections as the Account tab opens them, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityMenuTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    private static MyAccountActivity open(String section) throws Exception {
        // The app's start (the splash loads the config with the endpoints) before the user signs in
        Intent launch = AppController.getInstance().getPackageManager().getLaunchIntentForPackage(AppController.getInstance().getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        LoyaltySession.signIn("omar@example.com", "secret2");
        Intent intent = MyAccountActivity.IntentBuilder.createIntent(section, AppController.getInstance());
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void ordersFavouritesAndCommunicationOpenUnderTheToolbarMenuTheyHide() throws Exception {
        String[] sections = {"Order History", "favourite", "Communication"};
        Class<?>[] screens = {OrderHistoryV1Fragment.class, FavouriteFragment.class, UserSubscriptionFragment.class};
        // Favourites put their own toolbar in the activity's place
        int[] toolbars = {R.id.toolbar, R.id.collapsing_toolbar, R.id.toolbar};
        for (int i = 0; i < sections.length; i++) {
            MyAccountActivity activity = open(sections[i]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_view);
            assertTrue(sections[i], screens[i].isInstance(shown));
            Menu menu = ((Toolbar) activity.findViewById(toolbars[i])).getMenu();
            assertEquals(sections[i], 6, menu.size());
            assertFalse(sections[i], menu.findItem(R.id.search_black).isVisible());
            assertFalse(sections[i], menu.findItem(R.id.mswitch).isVisible());
        }
    }

    @Test
    public void shukranSectionOpensTheLoyaltyCardUnderItsOwnToolbar() throws Exception {
        MyAccountActivity activity = open("Shukran");
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoyaltyCardActivity.class.getName(), card.getComponent().getClassName());

        LoyaltyCardActivity screen = Robolectric.buildActivity(LoyaltyCardActivity.class, card).setup().get();
        assertNotNull(screen.getSupportActionBar());
    }
}
