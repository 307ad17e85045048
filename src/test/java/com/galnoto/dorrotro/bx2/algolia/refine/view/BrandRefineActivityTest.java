package com.galnoto.dorrotro.bx2.algolia.refine.view;

import static org.junit.Assert.assertEquals;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.unbxd.refine.view.BrandRefineActivityNew;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandRefineActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** Both refine hosts open and count as the "Refine" page once shown. */
    @Test
    public void refineHostsTrackTheRefinePage() {
        AppSettings.AnalyticsTracker.setPageName("Home");
        Robolectric.buildActivity(BrandRefineActivity.class).setup();
        assertEquals("Refine", AppSettings.AnalyticsTracker.getPreferences().get("pageName"));

        AppSettings.AnalyticsTracker.setPageName("Home");
        Robolectric.buildActivity(BrandRefineActivityNew.class).setup();
        assertEquals("Refine", AppSettings.AnalyticsTracker.getPreferences().get("pageName"));
    }
}
