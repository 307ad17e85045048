package com.galnoto.dorrotro.cms.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.myaccount.v1.AccountHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CmsFragmentsTest {

    @Test
    public void showsTheLinksPageUnderTheLinkAndOpensAppLinksThroughTheHost() {
        AppConfig.domainName = "shop.example";
        AccountHost host = Robolectric.buildActivity(AccountHost.class).setup().get();

        host.show(CmsFragments.Companion.newInstance("Payment", "https://shop.example/ae/en/payment-help"));

        WebView page = host.findViewById(R.id.globalWebView);
        assertEquals("https://shop.example/ae/en/payment-help", shadowOf(page).getLastLoadedUrl());
        assertEquals(Collections.singletonList("Payment"), host.titles);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://shop.example/cart");
        assertEquals(Collections.singletonList("/cart"), host.deepLinks);
    }
}
