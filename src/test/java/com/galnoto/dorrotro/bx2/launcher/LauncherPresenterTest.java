package com.galnoto.dorrotro.bx2.launcher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.applications.lifestyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherPresenterTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> arguments = new ArrayList<>();
    private final LauncherPresenter presenter = new LauncherPresenter((LauncherView) Proxy.newProxyInstance(
            LauncherView.class.getClassLoader(), new Class<?>[]{LauncherView.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                arguments.add(args);
                return null;
            }));

    private Object[] follow(String link) {
        calls.clear();
        arguments.clear();
        presenter.handleDeepLink(link);
        assertEquals(link, 1, calls.size());
        return arguments.get(0);
    }

    @Test
    public void linksLeadToDestinationsPagesOrOutside() {
        Object[] product = follow("/p/1234?promo=SALE");
        assertEquals("navigateToDestination", calls.get(0));
        assertEquals(R.id.navigation_product_dest, product[0]);
        assertEquals("1234", ((Bundle) product[1]).getString("productCode"));

        Object[] search = follow("/textSearch?q=shoes");
        assertEquals(R.id.navigation_search_dest, search[0]);
        assertEquals("shoes", ((Bundle) search[1]).getString("query"));
        assertEquals(true, ((Bundle) search[1]).containsKey("showSearchpage"));

        follow("/");
        assertEquals("navigateToHome", calls.get(0));
        follow("/cart");
        assertEquals("openCart", calls.get(0));
        assertEquals("https://example.org/x", follow("https://example.org/x")[0]);
        assertEquals("openExternalLink", calls.get(0));
        Object[] tracking = follow("/orderID#A1&trackUrl=https://t.example/1");
        assertEquals("openOrderTracking", calls.get(0));
        assertEquals("https://t.example/1", tracking[1]);
    }

    @Test
    public void unknownLinkGoesToTheHelperScreenForAnAnswer() {
        Object[] helper = follow("/no-such-page");
        assertEquals("startIntentForResult", calls.get(0));
        Intent intent = (Intent) helper[0];
        assertEquals("com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity", intent.getComponent().getClassName());
        assertEquals("/no-such-page", intent.getStringExtra("navigationIdentifier"));
        assertEquals(LauncherPresenter.HELPER_REQUEST, helper[1]);
    }
}
