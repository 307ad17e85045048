package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.interfaces.CartViewListener;
import com.galnoto.dorrotro.checkout.model.Promotion;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CartSheetsTest {

    /** The basket screen as the sheets see it: what it was last told. */
    private static class Basket implements CartViewListener {
        int actionId;
        HomeItem actionItem;
        int clickId;
        Object clickData;

        @Override
        public void onItemAction(View view, HomeItem item) {
            actionId = view.getId();
            actionItem = item;
        }

        @Override
        public void onViewClick(int viewId, Object data) {
            clickId = viewId;
            clickData = data;
        }
    }

    private static Promotion promotion(String code, String title) {
        Promotion promotion = new Promotion();
        promotion.code = code;
        promotion.title = title;
        return promotion;
    }

    private View show(PromoSheet sheet) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sheet.show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        return sheet.getView();
    }

    @Test
    public void promoSheetAppliesATypedCodeAndRemovesAnAppliedVoucher() {
        Basket basket = new Basket();
        View view = show(PromoSheet.factory.newInstance(basket, new ArrayList<>(), new ArrayList<>(Arrays.asList("HOME50")),
                new ArrayList<>(), new ArrayList<>(), false));

        view.findViewById(R.id.btn_apply_voucher).performClick();
        assertNull("an empty code is not sent", basket.actionItem);

        ((EditText) view.findViewById(R.id.et_promocode)).setText(" MEN2 ");
        view.findViewById(R.id.btn_apply_voucher).performClick();
        assertEquals(R.id.btn_apply_voucher, basket.actionId);
        assertEquals("new voucher", ((VoucherRequest) basket.actionItem).name);
        assertEquals("MEN2", ((VoucherRequest) basket.actionItem).value);

        LinearLayout rows = view.findViewById(R.id.promoRows);
        rows.getChildAt(0).findViewById(R.id.img_delete_promo).performClick();
        assertEquals(R.id.img_delete_promo, basket.actionId);
        assertEquals("HOME50", ((VoucherRequest) basket.actionItem).value);
    }

    @Test
    public void promoSheetOffersOnlyPromotionsNotYetApplied() {
        Basket basket = new Basket();
        Promotion men = promotion("MEN2", "10% off two men's items");
        Promotion home = promotion("HOME50", "Half price on home");
        View view = show(PromoSheet.factory.newInstance(basket, new ArrayList<>(Arrays.asList(men, home)),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(Collections.singletonList(home)), true));

        assertEquals(View.GONE, view.findViewById(R.id.et_promocode).getVisibility());
        LinearLayout rows = view.findViewById(R.id.promoRows);
        assertEquals(2, rows.getChildCount());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.promo_state).getVisibility());
        rows.getChildAt(1).findViewById(R.id.img_delete_promo).performClick();
        assertEquals(R.id.btnGetOffer, basket.clickId);
        assertEquals("MEN2", basket.clickData);
        assertTrue(basket.actionItem == null);
    }
}
