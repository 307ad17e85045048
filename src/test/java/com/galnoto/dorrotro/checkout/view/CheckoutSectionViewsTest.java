package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.checkout.model.AppliedGiftCard;
import com.galnoto.dorrotro.checkout.model.CartHolder;
import com.galnoto.dorrotro.checkout.model.OfferModel;
import com.galnoto.dorrotro.checkout.viewmodel.Promo;
import com.galnoto.dorrotro.checkout.orderreview.model.CheckoutInstallmentGCCData;
import com.galnoto.dorrotro.checkout.orderreview.model.GCCInstallmentDetails;
import com.galnoto.dorrotro.checkout.orderreview.model.InstallmentPlan;
import com.galnoto.dorrotro.checkout.viewmodel.GiftCardData;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherData;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;
import com.galnoto.dorrotro.component.listener.EventBus;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The checkout's voucher, gift card and card instalment sections, as the billing page hosts them. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutSectionViewsTest {

    private Activity activity;
    private final List<View> actedOn = new ArrayList<>();
    private final List<HomeItem> payloads = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
    }

    private void record(View view, HomeItem item) {
        actedOn.add(view);
        payloads.add(item);
    }

    @Test
    public void voucherCodeIsHandedOnAndAnEmptyOneRefused() {
        ApplyVoucherView view = new ApplyVoucherView(activity);
        activity.setContentView(view);
        view.setCallBack(this::record);
        view.setVoucherData(new VoucherData());
        view.findViewById(R.id.txt_promo_apply).performClick();

        view.findViewById(R.id.btn_apply_voucher).performClick();
        assertTrue(payloads.isEmpty());
        assertEquals(activity.getString(R.string.checkout_error_invalid_promo), ShadowToast.getTextOfLatestToast());

        ((EditText) view.findViewById(R.id.edittext_promo_code)).setText("SUMMER10");
        view.findViewById(R.id.btn_apply_voucher).performClick();
        assertEquals("SUMMER10", ((VoucherRequest) payloads.get(0)).value);
    }

    @Test
    public void refusedVoucherShowsWhyAndItsRemoveHandsItBack() {
        ApplyVoucherView view = new ApplyVoucherView(activity);
        activity.setContentView(view);
        view.setCallBack(this::record);
        VoucherData data = new VoucherData();
        VoucherRequest refused = new VoucherRequest("new voucher", "BADCODE");
        refused.isError = true;
        refused.errorMessage = "is not valid";
        data.vouchers.add(refused);
        view.setVoucherData(data);

        assertEquals("BADCODE is not valid", ((TextView) view.findViewById(R.id.text_promo)).getText().toString());
        view.findViewById(R.id.img_delete_promo).performClick();
        assertEquals(R.id.img_delete_promo, actedOn.get(0).getId());
        assertEquals(refused, payloads.get(0));
    }

    @Test
    public void giftCardOfTheWrongLengthIsRefusedAndARightOneHandedOn() {
        GiftCardView view = new GiftCardView(activity, null);
        activity.setContentView(view);
        view.setCallBack(this::record);
        GiftCardData data = new GiftCardData();
        AppliedGiftCard applied = new AppliedGiftCard();
        applied.id = "gc-1";
        applied.number = "1111222233334444";
        data.appliedCards.add(applied);
        view.showAppliedCards(data, true);
        view.findViewById(R.id.txt_gift_card_apply).performClick();

        ((EditText) view.findViewById(R.id.gift_card_number)).setText("12345");
        ((EditText) view.findViewById(R.id.gift_card_pin_number)).setText("123456");
        view.findViewById(R.id.btn_apply_gift_card).performClick();
        assertTrue(payloads.isEmpty());

        String number = "5555666677778888".substring(0, AppConfig.cardNumberLength);
        ((EditText) view.findViewById(R.id.gift_card_number)).setText(number);
        view.findViewById(R.id.btn_apply_gift_card).performClick();
        assertEquals(number, ((GiftCardData) payloads.get(0)).cardNumber);
        assertEquals("123456", ((GiftCardData) payloads.get(0)).pin);

        view.findViewById(R.id.gift_card_remove).performClick();
        assertEquals("gc-1", ((GiftCardData) payloads.get(1)).cardId);
    }

    @Test
    public void pickingAnInstalmentPlanKeepsItForTheOrderAndFullPaymentDropsIt() {
        InstalmentView view = new InstalmentView(activity);
        activity.setContentView(view);
        List<String> totals = new ArrayList<>();
        view.setEventBus(new EventBus() {
            @Override
            public void setTotalInfo(String totalInfo) {
                totals.add(totalInfo);
            }

            @Override
            public void clearSelection() {
                totals.add(null);
            }
        });
        CheckoutInstallmentGCCData data = new CheckoutInstallmentGCCData();
        data.issuerCode = "ENBD";
        data.installmentDetails = new GCCInstallmentDetails();
        data.installmentDetails.issuerName = "Emirates NBD";
        data.installmentDetails.fullPaymentAmount = "600";
        data.installmentDetails.fullPaymentAmountFormatted = "AED 600.00";
        InstallmentPlan plan = new InstallmentPlan();
        plan.planId = "P6";
        plan.numberOfInstallments = "6";
        plan.installmentAmount = "100";
        plan.totalAmount = "600";
        plan.processingFee = "10";
        plan.feePercentage = "1.5";
        data.installmentDetails.gccInstallmentPlans = new ArrayList<>();
        data.installmentDetails.gccInstallmentPlans.add(plan);
        view.setGCCEMIInstallmentsPlansData(data);

        RecyclerView plans = view.findViewById(R.id.rv_instalment);
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 1000);
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("P6", CartHolder.getInstance().getInstallmentSelection().planId);
        assertEquals("600", CartHolder.getInstance().getInstallmentSelection().fullPaymentAmount);
        assertTrue(totals.get(0).startsWith("6 monthly instalments"));

        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 1200);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(CartHolder.getInstance().getInstallmentSelection());
        assertNull(totals.get(1));
    }

    @Test
    public void offersBeyondTwoWaitBehindShowMoreAndFoldBackOnShowLess() {
        LmsOfferView view = new LmsOfferView(activity);
        activity.setContentView(view);
        OfferModel offers = new OfferModel();
        for (int i = 1; i <= 3; i++) {
            Promo promo = new Promo();
            promo.offerType = 777;
            promo.quantity = i + 1;
            promo.amount = "99";
            offers.promos.add(promo);
        }
        view.bindOffers(offers);
        LinearLayout lines = view.findViewById(R.id.tvOfferDesc);
        TextView showMore = view.findViewById(R.id.tvShowMore);
        assertEquals(2, lines.getChildCount());
        assertEquals(activity.getString(R.string.show_x_more_offers, 1), showMore.getText().toString());

        showMore.performClick();
        assertEquals(3, lines.getChildCount());
        assertEquals(activity.getString(R.string.show_less), showMore.getText().toString());

        showMore.performClick();
        assertEquals(2, lines.getChildCount());
    }
}
