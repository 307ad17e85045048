package com.galnoto.dorrotro.cms.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.cms.contract.CmsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CmsPresenterImplTest {

    /** Records what the presenter asks of the page. */
    private static class Page implements CmsView {
        final List<String> calls = new ArrayList<>();
        boolean loggedIn;

        public void loadUrlWithAuth(String url) { calls.add("load " + url); }
        public void reloadPage() { }
        public void saveWebViewState(Bundle state) { }
        public void restoreWebState(Bundle state) { }
        public void scrollWebViewTo(int scrollY) { }
        public void openDeepLink(String target) { calls.add("app " + target); }
        public void openInAppUrl(String url) { calls.add("outside " + url); }
        public void openNavigationTarget(String target) { calls.add("screen " + target); }
        public void openCart() { calls.add("cart"); }
        public void redirectToSignIn() { calls.add("sign in"); }
        public void dialNumber(String target) { calls.add("dial " + target); }
        public void sendEmail(String target) { calls.add("mail " + target); }
        public boolean isToolbarShown() { return false; }
        public boolean isLoggedIn() { return loggedIn; }
        public String getAddMembershipUrl() { return AppConfig.ADD_MEMBERSHIP_URL; }
        public void setTitle(String title) { }
        public void setTitleFromArguments() { }
        public void showError(String message) { calls.add("error"); }
    }

    @Test
    public void loadsThePageAndRoutesTappedLinks() {
        AppConfig.domainName = "shop.example";
        Page page = new Page();
        CmsPresenterImpl presenter = new CmsPresenterImpl(page);
        Bundle arguments = new Bundle();
        arguments.putString("FRAGMENT_URL", "/help");
        presenter.initialize(null, arguments);

        assertTrue(presenter.handleUrl("lifestyle://p/123"));
        assertTrue(presenter.handleUrl("https://shop.example/cart"));
        assertTrue(presenter.handleUrl("https://elsewhere.example/x"));
        assertTrue(presenter.handleUrl("tel:800123"));
        assertTrue(presenter.handleUrl("whatsapp://send?text=hi"));
        assertTrue(presenter.handleUrl("https://shop.example/membership/add"));
        assertFalse(presenter.handleUrl("https://shop.example/ae/en/help/returns"));
        assertEquals(List.of("load https://shop.example/" + AppConfig.country + "/en/help", "screen /p/123", "cart",
                "outside https://elsewhere.example/x", "dial tel:800123", "app whatsapp://send?text=hi", "sign in"),
                page.calls);

        page.calls.clear();
        page.loggedIn = true;
        assertTrue(presenter.handleUrl("https://shop.example/membership/add"));
        assertEquals(List.of("load https://shop.example/membership/add"), page.calls);
    }
}
