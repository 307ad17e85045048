package com.galnoto.dorrotro.cms.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OffersFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** The shopper's country, as the app keeps it (the screen loads the config again as it starts). */
    private static void shopIn(String country) {
        new AppPreferences(AppController.getInstance()).putString(AppConfig.PREF_COUNTRY, country);
        AppConfig.country = country;
    }

    @After
    public void backToTheDefaultCountry() {
        shopIn("ae");
    }

    /** Opens the "/offers" link as LauncherPresenter hands it to the helper screen. */
    private static LauncherHelperActivity openOffers() {
        Intent intent = new Intent(AppController.getInstance(), LauncherHelperActivity.class).putExtra("navigationIdentifier", "/offers");
        LauncherHelperActivity activity = Robolectric.buildActivity(LauncherHelperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static NavHostFragment host(LauncherHelperActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.bx2_launcher_helper_host_fragment);
    }

    @Test
    public void theOffersOfTheCountryShowAndOneOpensItsLink() throws Exception {
        LauncherHelperActivity activity = openOffers();
        assertEquals(R.id.navigation_offers_dest, host(activity).getNavController().getCurrentDestination().getId());
        RecyclerView offers = LocalBackend.await(() -> {
            RecyclerView list = activity.findViewById(R.id.offersRecycler);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        assertNotNull(offers);
        View first = offers.getChildAt(0);
        assertEquals("Gift cards", ((TextView) first.findViewById(R.id.offerTitle)).getText().toString());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_gift_card_dest, host(activity).getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aCountryWithoutOffersShowsTheEmptyState() throws Exception {
        shopIn("bh");
        LauncherHelperActivity activity = openOffers();
        View empty = LocalBackend.await(() -> {
            View view = activity.findViewById(R.id.emptyView);
            return view != null && view.getVisibility() == View.VISIBLE ? view : null;
        });
        assertNotNull(empty);
        assertEquals(View.GONE, activity.findViewById(R.id.offersRecycler).getVisibility());
    }
}
