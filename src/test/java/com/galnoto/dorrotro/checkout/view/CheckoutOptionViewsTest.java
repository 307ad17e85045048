package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.adapter.RefundVoucherView;
import com.galnoto.dorrotro.checkout.interfaces.PromoChangeListener;
import com.galnoto.dorrotro.checkout.viewmodel.LoyaltyPayViewModel;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherViewModel;
import com.galnoto.dorrotro.component.SelectShippingSpeedView;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.LoyaltyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The checkout's loyalty, shipping speed, refund voucher, pin code and delivery slot sections. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutOptionViewsTest {

    private Activity activity;
    private final List<HomeItem> payloads = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
    }

    @Test
    public void loyaltyPointsChangeOnlyWithinTheRedeemableRange() {
        PayWithLoyaltyViewAb view = new PayWithLoyaltyViewAb(activity);
        activity.setContentView(view);
        LoyaltyPayViewModel model = new LoyaltyPayViewModel();
        model.loyaltyInfo = new LoyaltyInfo();
        model.loyaltyInfo.minRedeemablePoints = 100;
        model.loyaltyInfo.maxRedeemablePoints = 550;
        model.loyaltyInfo.totalAvailablePoints = 900;
        model.loyaltyInfo.valuePerPoint = 0.05f;
        view.setData(model);
        view.setCallback((acted, item) -> payloads.add(item));

        view.findViewById(R.id.useLoyaltyCheckBox).performClick();
        assertEquals(550, model.selectedPoints, 0.001);
        assertSame(model, payloads.get(0));

        view.findViewById(R.id.tvChangeAmount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText points = dialog.findViewById(R.id.edtLeftPointsNumber);
        EditText money = dialog.findViewById(R.id.edtRightPriceNumber);
        assertEquals("27.5", money.getText().toString());

        points.setText("50");
        dialog.findViewById(R.id.tvApply).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvErrorMsg).getVisibility());
        assertTrue(dialog.isShowing());
        assertEquals(550, model.selectedPoints, 0.001);

        money.setText("10");
        assertEquals("200", points.getText().toString());
        dialog.findViewById(R.id.tvApply).performClick();
        assertEquals(200, model.selectedPoints, 0.001);
        assertEquals(2, payloads.size());
    }

    @Test
    public void pickingStandardShippingReplacesTheSameDayDefault() {
        SelectShippingSpeedView view = new SelectShippingSpeedView(activity);
        activity.setContentView(view);
        assertEquals("sdd", SelectShippingSpeedView.getSelectedOption());

        view.stdCheck.performClick();
        assertEquals("standard", SelectShippingSpeedView.getSelectedOption());
        assertFalse(((RadioButton) view.findViewById(R.id.sdd_check)).isChecked());
    }

    @Test
    public void refundVoucherShorterThanThreeCannotBeAppliedAndALongerOneIsHandedOn() {
        RefundVoucherView view = new RefundVoucherView(activity);
        activity.setContentView(view);
        List<Boolean> validity = new ArrayList<>();
        view.setChangViewListener(new PromoChangeListener() {
            @Override
            public void onPromoInputValid() {
                validity.add(true);
            }

            @Override
            public void onPromoInputInvalid() {
                validity.add(false);
            }
        });
        view.setCallBack((acted, item) -> payloads.add(item));
        view.bindVoucherData(new VoucherViewModel(), false);
        EditText code = view.findViewById(R.id.et_promocode);
        View apply = view.findViewById(R.id.tv_apply_refund);

        code.setText("RF");
        assertFalse(apply.isEnabled());
        assertFalse(validity.get(validity.size() - 1));

        code.setText("RF2024");
        assertTrue(apply.isEnabled());
        apply.performClick();
        assertEquals("RF2024", ((VoucherRequest) payloads.get(0)).value);
        assertEquals(View.VISIBLE, view.findViewById(R.id.progress).getVisibility());
    }
}
