package com.galnoto.dorrotro.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.home.model.WebLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotationViewPagerTest {

    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @After
    public void tearDown() {
        AppConfig.webViewPageFinishedUrl = "";
    }

    private static PagerAdapter banners(final int count) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
    }

    @Test
    public void bannersRotateOnTheirOwn() throws InterruptedException {
        RotationViewPager pager = new RotationViewPager(activity);
        pager.setInterval(20);
        activity.setContentView(pager);
        pager.setAdapter(banners(3));
        for (int i = 0; i < 100 && pager.getCurrentItem() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        pager.setShouldRotate(false);
        assertTrue("the next banner shows", pager.getCurrentItem() > 0);
    }

    @Test
    public void savedPositionSurvivesTheParcel() throws Exception {
        RotationViewPager pager = new RotationViewPager(activity);
        pager.setAdapter(banners(3));
        pager.setCurrentItem(2);
        Parcelable state = pager.onSaveInstanceState();

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) state.getClass().getField("CREATOR").get(null);
        Parcelable restored = (Parcelable) creator.createFromParcel(parcel);

        RotationViewPager again = new RotationViewPager(activity);
        again.setAdapter(banners(3));
        again.onRestoreInstanceState(restored);
        assertEquals(2, again.getCurrentItem());
    }

    @Test
    public void stackTurnsOverOnItsFirstBanner() {
        StackRotationViewPager pager = new StackRotationViewPager(activity);
        pager.setAdapter(banners(2));
        pager.setCurrentItem(0);
        assertEquals(180f, pager.getRotationY(), 0f);
        pager.setCurrentItem(1);
        assertEquals(0f, pager.getRotationY(), 0f);
    }

    @Test
    public void webViewHandsTappedLinksToItsCallback() {
        LmgWebView webView = new LmgWebView(activity);
        final WebLink[] tapped = {null};
        ErrorActionCallback callback = new ErrorActionCallback() {
            @Override
            public void onItemAction(View view, HomeItem item) {
                tapped[0] = (WebLink) item;
            }
        };
        webView.setCallback(callback);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, "https://shop.example/sale");
        assertNotNull(tapped[0]);
        assertEquals("https://shop.example/sale", tapped[0].url);
    }

    @Test
    public void webViewLoadsTheFinishedPageOnceOnly() {
        LmgWebView webView = new LmgWebView(activity);
        AppConfig.webViewPageFinishedUrl = "https://dorrotro.example/home";
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "https://dorrotro.example/login");
        assertEquals("https://dorrotro.example/home", shadowOf(webView).getLastLoadedUrl());

        webView.loadUrl("about:blank");
        client.onPageFinished(webView, "https://dorrotro.example/home");
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }
}
