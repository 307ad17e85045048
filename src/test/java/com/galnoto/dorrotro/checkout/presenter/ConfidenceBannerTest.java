package com.galnoto.dorrotro.checkout.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.checkout.contract.CartContract;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CustomerConfidenceSecurityBadge;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CustomerConfidenceTopBanner;
import com.galnoto.dorrotro.parser.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The basket's customer-confidence rows as the config sets them and the basket screen hands them on. */
@RunWith(RobolectricTestRunner.class)
public class ConfidenceBannerTest {

    private final Map<String, Object[]> told = new ConcurrentHashMap<>();
    private CartPresenterImpl presenter;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Before
    @After
    public void configOff() {
        AppConfig.confidenceBannerEnabled = false;
        AppConfig.customerConfidence = JsonParser.getMapper().missingNode();
    }

    /** A basket view that hands carts back and, like CartDetailsFragment.applyCartSummary, passes the config's flags on. */
    @SuppressWarnings("unchecked")
    private CartContract fakeView() {
        return (CartContract) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CartContract.class},
                (proxy, method, args) -> {
                    told.put(method.getName(), args == null ? new Object[0] : args);
                    if (method.getName().equals("onCartLoaded")) {
                        presenter.handleCartResponse((ApiResponse) args[0]);
                    }
                    if (method.getName().equals("applyCartSummary")) {
                        JsonNode confidence = ((List<JsonNode>) ((HashMap<Object, Object>) args[5]).get("customer_confidence_key")).get(0);
                        presenter.updateConfidenceBanner(confidence.get("top_banner").asBoolean(),
                                confidence.get("security_badge").asBoolean(), confidence.get("usp_strip").asText());
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                });
    }

    @SuppressWarnings("unchecked")
    private List<HomeItem> rows() throws InterruptedException {
        told.remove("onCartItemsLoaded");
        Object[] loaded = LocalBackend.await(() -> told.get("onCartItemsLoaded"));
        if (loaded == null) {
            StringBuilder calls = new StringBuilder();
            told.forEach((k, v) -> calls.append(k).append(java.util.Arrays.toString(v)).append("; "));
            throw new AssertionError(calls.toString());
        }
        return (List<HomeItem>) loaded[0];
    }

    @Test
    public void theConfiguredBannerAndBadgeFrameTheBasketUntilTheBannerIsClosed() throws Exception {
        AppConfig.confidenceBannerEnabled = true;
        AppConfig.customerConfidence = JsonParser.getMapper().readTree(
                "{\"top_banner\":true,\"security_badge\":true,\"usp_strip\":\"on_bottom\",\"secure_cta_en\":\"Secure checkout\",\"secure_cta_ar\":\"\"}");
        presenter = new CartPresenterImpl(fakeView(), null, null);

        presenter.loadCart(false);
        LocalBackend.await(() -> told.containsKey("onCartEmpty") || told.containsKey("onCartItemsLoaded") ? true : null);
        presenter.addToBasket("P103");
        List<HomeItem> rows = rows();
        LocalBackend.await(() -> told.get("applyCartSummary"));
        rows = presenter != null ? lastRows() : rows;
        assertTrue(rows.get(0) instanceof CustomerConfidenceTopBanner);
        assertTrue(rows.get(rows.size() - 1) instanceof CustomerConfidenceSecurityBadge);

        // the banner's close button, as CartDetailsFragment handles it
        DeviceUtils.getAppPreferences().put("monetateCustomerConfidenceTopBanner", Boolean.TRUE);
        presenter.updateConfidenceBanner(false, true, "on_bottom");
        rows = lastRows();
        assertFalse(rows.get(0) instanceof CustomerConfidenceTopBanner);
        assertTrue(rows.get(rows.size() - 1) instanceof CustomerConfidenceSecurityBadge);
    }

    @Test
    public void withTheBannerOffTheBasketHasOnlyItsItems() throws Exception {
        presenter = new CartPresenterImpl(fakeView(), null, null);
        presenter.loadCart(false);
        LocalBackend.await(() -> told.containsKey("onCartEmpty") || told.containsKey("onCartItemsLoaded") ? true : null);
        presenter.addToBasket("P103");
        List<HomeItem> rows = rows();
        assertEquals(null, told.get("applyCartSummary"));
        for (HomeItem row : rows) {
            assertFalse(row instanceof CustomerConfidenceTopBanner || row instanceof CustomerConfidenceSecurityBadge);
        }
    }

    @SuppressWarnings("unchecked")
    private List<HomeItem> lastRows() {
        return (List<HomeItem>) told.get("onCartItemsLoaded")[0];
    }
}
