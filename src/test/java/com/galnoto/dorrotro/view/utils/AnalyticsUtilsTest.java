package com.galnoto.dorrotro.view.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilsTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static Map<String, String> lastHit() {
        List<Map<String, String>> hits = AppController.getInstance().getTracker().getHits();
        return hits.get(hits.size() - 1);
    }

    @Test
    public void eventsCarryTheirScreenLabelAndOnlyRealValues() {
        AnalyticsUtils.trackPage("My Account", "Order History");
        AnalyticsUtils.trackPageEvent("Search page opened", "Homepage", -1, "Search Page");
        Map<String, String> hit = lastHit();
        assertEquals("My Account > Order History", hit.get("&cd"));
        assertEquals("Search Page", hit.get("&ec"));
        assertEquals("Homepage", hit.get("&el"));
        assertFalse("a negative value is no value", hit.containsKey("&ev"));

        AnalyticsUtils.trackClickEvent("gridclick", "Shoes", 3);
        assertEquals("3", lastHit().get("&ev"));

        AnalyticsUtils.logFilterEvent("Product Filter", "price", "price: ", "price", "10 to 20", "");
        hit = lastHit();
        assertEquals("price: 10 to 20", hit.get("&el"));
        assertEquals("applied", hit.get(AnalyticsUtils.FILTER_STATE));
        assertFalse("an empty event name is none", hit.containsKey(AnalyticsUtils.EVENT_NAME));
    }

    @Test
    public void aPaymentErrorOfNoKnownKindSendsNothing() {
        AnalyticsTracker.trackPaymentError("Declined By Bank");
        int sent = AppController.getInstance().getTracker().getHits().size();
        assertEquals("Declined By Bank", lastHit().get("&el"));

        AnalyticsTracker.trackPaymentError(null);
        assertEquals(sent, AppController.getInstance().getTracker().getHits().size());
    }
}
