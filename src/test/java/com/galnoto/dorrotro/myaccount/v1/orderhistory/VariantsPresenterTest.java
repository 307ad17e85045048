package com.galnoto.dorrotro.myaccount.v1.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.module.utils.NavigationArgs;
import com.galnoto.dorrotro.parser.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class VariantsPresenterTest {

    /** The screen as the presenter sees it: keeps the last rows, state view and message. */
    private static final class Screen implements VariantItem {
        final AtomicReference<List<RecyclerItem>> rows = new AtomicReference<>();
        final AtomicReference<Integer> stateView = new AtomicReference<>();
        final AtomicReference<String> message = new AtomicReference<>();

        @Override
        public void onOrdersUpdated(List<RecyclerItem> list, int index) {
            rows.set(new ArrayList<>(list));
        }

        @Override
        public void showView(int viewCode) {
            if (viewCode != 6) {
                stateView.set(viewCode);
            }
        }

        @Override
        public void showMessage(String text) {
            message.set(text);
        }

        @Override
        public void refreshAdapter() {
        }

        @Override
        public void loadOrders() {
        }

        @Override
        public void resetView() {
        }

        @Override
        public void showProgressView() {
        }

        @Override
        public void hideProgressView() {
        }
    }

    private final Screen screen = new Screen();
    private final VariantsPresenter presenter = new VariantsPresenter(screen, new SddPresenterImpl());

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "amira@example.com").add("password", "secret1").build()).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(signIn).execute()) {
            ApiConfig.accessToken = JsonParser.parse(response.body().bytes(), AccessTokenModel.class).getAccess_token();
        }
        AppSettings.AnalyticsTracker.setInstoreMode(false);
        SpecificationClickListener.Companion.setSelectedFilter("");
        AppConstants.orderHistoryState = 0;
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        SpecificationClickListener.Companion.setSelectedFilter("");
    }

    private List<RecyclerItem> awaitRows() throws InterruptedException {
        return LocalBackend.await(screen.rows::get);
    }

    private static List<String> codes(List<RecyclerItem> rows) {
        List<String> codes = new ArrayList<>();
        for (RecyclerItem row : rows) {
            if (row instanceof OrderCardData) {
                codes.add(((OrderCardData) row).order().orderId());
            }
        }
        return codes;
    }

    private static OrderCardData card(List<RecyclerItem> rows, String code) {
        for (RecyclerItem row : rows) {
            if (row instanceof OrderCardData && ((OrderCardData) row).order().orderId().equals(code)) {
                return (OrderCardData) row;
            }
        }
        throw new AssertionError("no card of " + code);
    }

    @Test
    public void onlineOrdersComeNewestFirstInPagesWithAPageRow() throws Exception {
        presenter.start(new NavigationArgs());

        List<RecyclerItem> rows = awaitRows();
        assertEquals(List.of("O1001", "O0998", "O0997"), codes(rows));
        OrderPages pages = (OrderPages) rows.get(3);
        assertEquals(1, pages.getPage());
        assertEquals(2, pages.getPages());

        screen.rows.set(null);
        presenter.onPaginationClick("2");

        rows = awaitRows();
        assertEquals(List.of("O0996", "O0995"), codes(rows));
        assertEquals(2, ((OrderPages) rows.get(2)).getPage());
        assertEquals(2, AppConstants.orderHistoryState);
    }

    @Test
    public void inStoreTabAndStatusFilterNarrowTheOrders() throws Exception {
        AppSettings.AnalyticsTracker.setInstoreMode(true);
        presenter.fetchOrders();

        List<RecyclerItem> rows = awaitRows();
        assertEquals(List.of("O1002", "O0999"), codes(rows));
        assertEquals("one page: no page row", 2, rows.size());

        AppSettings.AnalyticsTracker.setInstoreMode(false);
        SpecificationClickListener.Companion.setSelectedFilter("cancelled");
        screen.rows.set(null);
        presenter.fetchOrders();

        assertEquals(List.of("O0996"), codes(awaitRows()));
    }

    @Test
    public void claimingARefundPutsItInMyCreditOnceAndShowsThePageAgain() throws Exception {
        presenter.fetchOrders();
        OrderCardData pending = card(awaitRows(), "O0998");
        assertEquals("Pending Confirmation", pending.order().statusMessage());
        assertTrue(pending.order().detail().eligibleToClaim);

        screen.rows.set(null);
        presenter.onClaimClicked("O0998");

        assertEquals("79.00 added to My Credit", LocalBackend.await(screen.message::get));
        OrderCardData claimed = card(awaitRows(), "O0998");
        assertEquals("Refunded", claimed.order().statusMessage());
        assertFalse(claimed.order().detail().eligibleToClaim);

        screen.message.set(null);
        presenter.onClaimClicked("O0998");
        assertEquals("Order O0998 has no credit to claim.", LocalBackend.await(screen.message::get));
    }

    @Test
    public void signedOutShowsTheApiErrorView() throws Exception {
        ApiConfig.accessToken = null;

        presenter.fetchOrders();

        assertEquals(Integer.valueOf(3), LocalBackend.await(screen.stateView::get));
    }
}
