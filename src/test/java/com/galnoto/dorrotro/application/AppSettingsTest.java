package com.galnoto.dorrotro.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.conifguration.ApplicationPreferences;
import com.galnoto.dorrotro.model.UnbxdBaseDataModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Test
    public void theSearchPageReportsThePageLastTrackedAndOpensWithTheLastSearch() {
        AppSettings.AnalyticsTracker.trackPage("Homepage");
        assertEquals("Homepage", AppSettings.instance.getScreenName());
        AppSettings.Companion.setSource("ProductListPage");
        assertEquals("ProductListPage", AppSettings.Session.getCurrentScreen());

        AppSettings.instance.setLastSearch("linen shirt");
        assertEquals("linen shirt", AppSettings.instance.getSearchText());
        AppSettings.Session.setLastSearch(null);
        assertEquals("", AppSettings.instance.getSearchText());
    }

    @Test
    public void hitsCarryTheDimensionsAndTheVisitAndNoneAreSentWhileDisabled() {
        AppSettings.AnalyticsTracker.setStorePdp(true);
        AppSettings.AnalyticsTracker.trackPage("ProductDetails");
        List<Map<String, String>> hits = AppController.getInstance().getTracker().getHits();
        Map<String, String> hit = hits.get(hits.size() - 1);
        assertEquals("screenview", hit.get("&t"));
        assertEquals("ProductDetails", hit.get("&cd"));
        assertEquals("true", hit.get("storePdp"));
        assertEquals(AppSettings.AnalyticsTracker.getVisitId(), hit.get("visitId"));

        AppSettings.AnalyticsTracker.getPreferences().clear();
        AppSettings.AnalyticsTracker.trackCloseClick("");
        hits = AppController.getInstance().getTracker().getHits();
        assertFalse(hits.get(hits.size() - 1).containsKey("storePdp"));

        int sent = hits.size();
        AppSettings.AnalyticsTracker.setEnabled(false);
        AppSettings.AnalyticsTracker.trackSearch("Favourites");
        AppSettings.AnalyticsTracker.setEnabled(true);
        assertEquals(sent, AppController.getInstance().getTracker().getHits().size());
    }

    @Test
    public void sessionStateComesFromTheSettings() {
        ApplicationPreferences preferences = new ApplicationPreferences(AppController.getInstance());
        assertEquals("first_time", new UnbxdBaseDataModel().getVisit_type());
        preferences.putBoolean("unbxdVisitSent", true);
        UnbxdBaseDataModel repeat = new UnbxdBaseDataModel();
        assertEquals("repeat", repeat.getVisit_type());
        assertEquals(AppSettings.AnalyticsTracker.getVisitId(), repeat.getVisitId());

        assertFalse(AppSettings.Companion.isLoggedIn());
        preferences.putBoolean("LOGIN", true);
        preferences.putString("ANONYMOUSINSTORECARTID", "store-cart-7");
        assertTrue(AppSettings.Companion.isLoggedIn());
        assertEquals("store-cart-7", AppSettings.Companion.getCartId());
    }

    @Test
    public void theBrandExperiencePageShowsItsContentElseAFrameOverTheUrl() {
        AppSettings.Companion.setWebViewUrl("https://example.test/size?brand=a&b=2");
        assertTrue(AppSettings.Companion.getWoosh().contains("<iframe src=\"https://example.test/size?brand=a&amp;b=2\""));
        AppSettings.Companion.setPwContent("<p>Size guide</p>");
        assertEquals("<p>Size guide</p>", AppSettings.Companion.getWoosh());
        AppSettings.Companion.setPwContent("");
        assertTrue(AppSettings.Companion.getWoosh().contains("<iframe"));
    }
}
