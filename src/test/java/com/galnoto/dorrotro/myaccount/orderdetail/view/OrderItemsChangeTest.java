package com.galnoto.dorrotro.myaccount.orderdetail.view;

import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.open;
import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.rows;
import static com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailFragmentsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.bx2.product.view.custom.ExchnageSizeGuideView;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CancelReasonUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.SuccessMessageUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.TotalUiModel;
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderItemsChangeTest {

    @BeforeClass
    public static void startBackend() {
        // the app's Retrofit takes the base URL when the app starts, before a test signs in
        ApiConfig.baseUrl = LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    private static RecyclerView list(MyAccountActivity activity) {
        return activity.findViewById(R.id.rv_order_detail);
    }

    /** Taps the view of the row whose product name is the given one (or of any row where product is null). */
    private static void tap(MyAccountActivity activity, String product, int id) throws InterruptedException {
        rows(activity);
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_product_name);
            if (row.findViewById(id) != null && (product == null || name != null && product.contentEquals(name.getText()))) {
                row.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + product);
    }

    /** Picks the choice (by its text) of the n-th pick row, as its spinner does. */
    private static void choose(MyAccountActivity activity, int row, String value) {
        List<CancelReasonUiModel> picks = new ArrayList<>();
        for (HomeItem item : ((OrderDetailAdapter) list(activity).getAdapter()).getItems()) {
            if (item instanceof CancelReasonUiModel) picks.add((CancelReasonUiModel) item);
        }
        CancelReasonUiModel pick = picks.get(row);
        pick.selectedReasonCode = pick.cancelReasonModel.reasonCodes.stream().filter(c -> c.value.equals(value)).findFirst().get();
    }

    private static <T> T row(MyAccountActivity activity, Class<T> type) throws InterruptedException {
        return LocalBackend.await(() -> {
            for (HomeItem item : ((OrderDetailAdapter) list(activity).getAdapter()).getItems()) {
                if (type.isInstance(item)) return type.cast(item);
            }
            return null;
        });
    }

    @Test
    public void cancelsOneItemWithAReasonAndNotWithout() throws Exception {
        signIn("layla@example.com", "secret3");
        MyAccountActivity activity = open("COMBO NONCOMBO CANCELLATION", "O3001");
        tap(activity, "Cotton tee (M)", R.id.cb_select_item);

        tap(activity, null, R.id.btn_confirm_cancel);
        assertEquals("Select a reason", ShadowToast.getTextOfLatestToast());

        choose(activity, 0, "Ordered by mistake");
        tap(activity, null, R.id.btn_confirm_cancel);
        SuccessMessageUiModel success = row(activity, SuccessMessageUiModel.class);
        assertEquals("AED 29.00", success.totalAmount);
        assertEquals(1, success.entryList.size());
        assertTrue(rows(activity).contains("Items of order O3001 are cancelled"));

        List<String> detail = rows(open("/orderID#", "O3001"));
        assertTrue(detail.toString(), detail.contains("CANCELLED"));
        assertTrue(detail.contains("Cancel items"));
    }

    @Test
    public void returnsAnItemAndShowsItsRefundToTheCard() throws Exception {
        signIn("layla@example.com", "secret3");
        MyAccountActivity activity = open("RETURN COMBO NONCOMBO", "O3002");
        tap(activity, "Pleated skirt (S)", R.id.cb_select_item);

        TotalUiModel refund = row(activity, TotalUiModel.class);
        assertEquals("AED 99.00", refund.totalRefundAmount);
        assertEquals("AED 99.00", refund.pgRefundAmount);
        assertEquals(null, refund.totalLoyaltyReversalAmount);

        choose(activity, 0, "Too small");
        tap(activity, null, R.id.btn_confirm_return);
        assertEquals("AED 99.00", row(activity, SuccessMessageUiModel.class).totalAmount);
        assertTrue(rows(activity).contains("To your card: AED 99.00"));
    }

    @Test
    public void aRefundOfAnOrderPaidPartlyWithPointsGoesPartlyBackToThePoints() throws Exception {
        signIn("layla@example.com", "secret3");
        MyAccountActivity activity = open("RETURN COMBO NONCOMBO", "O3003");
        tap(activity, null, R.id.cb_select_all);

        TotalUiModel refund = row(activity, TotalUiModel.class);
        assertEquals("AED 79.00", refund.totalRefundAmount);
        assertEquals("AED 39.50", refund.totalLoyaltyReversalAmount);
        assertEquals("AED 39.50", refund.pgRefundAmount);
    }

    /** The exchange's size picker, laid out. */
    private static ExchnageSizeGuideView sizes(MyAccountActivity activity) throws InterruptedException {
        rows(activity);
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ExchnageSizeGuideView) return (ExchnageSizeGuideView) list.getChildAt(i);
        }
        throw new AssertionError("no size picker");
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void exchangesAnItemForAnotherSizeAndShowsTheSuccessScreen() throws Exception {
        signIn("layla@example.com", "secret3");
        MyAccountActivity activity = open("EXCHNAGE", "O3002");
        tap(activity, "Cotton tee (L)", R.id.cb_select_item);
        choose(activity, 0, "Too large");
        tap(activity, null, R.id.btn_confirm_return);
        assertEquals("Select a size", ShadowToast.getTextOfLatestToast());

        // the item's size guide opens its page
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the screens started before
        }
        sizes(activity).findViewById(R.id.sizeGuide).performClick();
        Intent guide = LocalBackend.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("/brandExpWebview", guide.getStringExtra("navigationIdentifier"));
        assertTrue(AppSettings.Companion.getWoosh().contains("https://shop.example/size-guide/shirts"));

        TextView size = ((RecyclerView) sizes(activity).findViewById(R.id.recSizeExng)).getChildAt(0).findViewById(R.id.textSubVariantItem);
        assertEquals("M", size.getText().toString());
        size.performClick();
        tap(activity, null, R.id.btn_confirm_return);

        Intent success = LocalBackend.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ExchangeProdSuccessscreen.class.getName(), success.getComponent().getClassName());
        ExchangeProdSuccessscreen screen = org.robolectric.Robolectric.buildActivity(ExchangeProdSuccessscreen.class, success).setup().get();
        assertEquals("L to M", ((TextView) screen.findViewById(R.id.text_Size)).getText().toString());
        assertEquals("O3002", ((TextView) screen.findViewById(R.id.text_exng_orderid)).getText().toString());
    }
}
