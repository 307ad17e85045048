package com.galnoto.dorrotro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.algolia.search.model.Attribute;
import com.algolia.search.model.filter.Filter;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static MoEAnalyticsHelper.Event lastEvent() {
        List<MoEAnalyticsHelper.Event> events = MoEAnalyticsHelper.INSTANCE.getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void wishlistEventsNameTheirPageAndTheCustomerIsSetAndCleared() {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("sku", "1000123");
        EventTracker.trackWishlistRemoved(null, "Search", attributes);
        assertEquals(EventTracker.EVENT_WISHLIST, lastEvent().name);
        assertEquals("Search", lastEvent().attributes.get(EventTracker.ATTR_FROM_PAGE));
        assertEquals("1000123", lastEvent().attributes.get("sku"));

        EventTracker.setCustomerId("C42");
        assertEquals("C42", MoEAnalyticsHelper.INSTANCE.getUserAttributes().get(MoEAnalyticsHelper.USER_ATTRIBUTE_UNIQUE_ID));
        EventTracker.clearUserId(null);
        assertFalse(MoEAnalyticsHelper.INSTANCE.getUserAttributes().containsKey(MoEAnalyticsHelper.USER_ATTRIBUTE_UNIQUE_ID));
    }

    @Test
    public void searchInsightsGoOutUnderTheVisitorsTokenWithTheirFilters() {
        com.galnoto.dorrotro.algolia.helper.EventTracker.INSTANCE.initialize();
        com.galnoto.dorrotro.algolia.helper.EventTracker.INSTANCE.trackFilterClick("PLP: Filter Clicked", Arrays.asList(
                new Filter.Facet(new Attribute("brand"), "Puma", null, false),
                new Filter.Facet(new Attribute("color"), "red", null, true)));
        assertEquals("PLP: Filter Clicked", lastEvent().name);
        assertEquals("brand:Puma,-color:red", lastEvent().attributes.get("filters"));
        assertEquals(AppController.getInstance().getTracker().get("&cid"), lastEvent().attributes.get("userToken"));
    }
}
