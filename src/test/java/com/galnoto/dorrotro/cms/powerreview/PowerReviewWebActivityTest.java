package com.galnoto.dorrotro.cms.powerreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerReviewWebActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static PowerReviewWebActivity open(int kind, String url) {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(PowerReviewWebActivity.class,
                PowerReviewWebActivity.Launcher.createIntent(kind, url, context)).setup().get();
    }

    @Test
    public void loadsTheReviewPageUnderItsTitle() {
        String url = "https://reviews.example.com/write?productId=P1";
        PowerReviewWebActivity screen = open(12, url);

        WebView page = screen.findViewById(R.id.wv_power_review);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertEquals(screen.getString(R.string.write_review), screen.getSupportActionBar().getTitle());
        assertEquals(screen.getString(R.string.all_reviews),
                open(13, url).getSupportActionBar().getTitle());
    }

    @Test
    public void closesWithoutAPage() {
        assertTrue(open(13, "").isFinishing());
    }
}
