/*
 * Shows an instalment plan picker for a card: init inflates a hidden panel holding a plan list, a
 * processing fee line and a terms line. setGCCEMIInstallmentsPlansData reveals the panel, puts a
 * full-payment entry at position 0 when a formatted full amount exists, and binds the plans to
 * InstallmentAdapter with a selection listener. Choosing position 0 hides the fee and terms lines
 * and clears the selection in the event bus and CartHolder; choosing another plan fills the fee
 * text, sends the total to the event bus, shows the terms link and stores an InstallmentSelection
 * in CartHolder.
 */
package com.galnoto.dorrotro.checkout.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.checkout.adapter.InstallmentAdapter;
import com.galnoto.dorrotro.checkout.model.CartHolder;
import com.galnoto.dorrotro.checkout.model.InstallmentSelection;
import com.galnoto.dorrotro.checkout.orderreview.model.CheckoutInstallmentGCCData;
import com.galnoto.dorrotro.checkout.orderreview.model.InstallmentPlan;
import com.galnoto.dorrotro.component.listener.EventBus;
import com.galnoto.dorrotro.utils.ClickableTextUtils;
import com.galnoto.dorrotro.utils.extensions.ViewExtensions;

import java.util.ArrayList;

public class InstalmentView extends LinearLayout implements ClickableTextUtils.ClickableTextListener {

    private View rootView;
    private RecyclerView plansList;
    private InstallmentAdapter plansAdapter;
    /**
     * Filled by showTerms from the plan data; the terms link opens it only when it is not empty.
     */
    private String termsUrl = null;
    private TextView termsText;
    private TextView processingFeeText;

    /**
     * Not set by any constructor; it comes from setEventBus and is used directly on every plan
     * selection, so it must be set before the user picks a plan.
     */
    private EventBus eventBus;

    public InstalmentView(Context context) {
        super(context);
        init(context);
    }

    public InstalmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InstalmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InstalmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * To configure terms and condition view
     *
     * @param data
     */
    private void showTerms(CheckoutInstallmentGCCData data) {
        // The same formatted sentence and link label are used for every plan; only termsUrl
        // depends on the data.
        String termsString = getContext().getString(R.string.click_Single_string_middle, getContext().getString(R.string.gcc_emi_termsAndConditions));
        ArrayList<String> links = new ArrayList<>();
        links.add(getContext().getResources().getString(R.string.emi_txt_terms_and_conditions));
        ViewExtensions.setClickableText(termsText, termsString, links, this, true);
        // Only an app language of "en" picks the English URL; any other language takes the Arabic
        // field.
        if ("en".equalsIgnoreCase(AppController.getInstance().getString(R.string.app_language)))
            termsUrl = data.installmentDetails.termsAndCondition;
        else
            termsUrl = data.installmentDetails.termsAndConditionAr;
    }


    /**
     * To intilise the installment view
     *
     * @param context
     */
    private void init(Context context) {
        // Inflated without a parent so the layout params set below take effect when addView
        // attaches it.
        rootView = inflate(context, R.layout.checkout_saved_cards_installments, null);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_8));
        rootView.setLayoutParams(params);
        // The panel stays hidden until setGCCEMIInstallmentsPlansData receives non-null data.
        rootView.findViewById(R.id.root).setVisibility(View.GONE);
        plansList = (RecyclerView) rootView.findViewById(R.id.rv_instalment);
        plansAdapter = new InstallmentAdapter(context, true);
        plansList.setHasFixedSize(true);
        plansList.setLayoutManager(new LinearLayoutManager(context));
        plansList.setAdapter(plansAdapter);
        processingFeeText = (TextView) rootView.findViewById(R.id.tv_processingFeeInfo);
        termsText = (TextView) rootView.findViewById(R.id.tv_termsAndConditions);
        addView(rootView);
    }

    /**
     * Builds the processing fee text for the selected plan and passes the total info to the event bus
     *
     * @param data
     * @param selectedPos
     * @return the processing fee text
     */
    private String buildFeeText(CheckoutInstallmentGCCData data, int selectedPos) {
        String bankName;
        if ("en".equalsIgnoreCase(AppController.getInstance().getString(R.string.app_language)))
            bankName = data.installmentDetails.issuerName;
        else
            bankName = data.installmentDetails.issuerNameAr;

        // selectedPos is the adapter position and also indexes gccInstallmentPlans, because the
        // full-payment entry, when present, was inserted at index 0 of this same list.
        InstallmentPlan currentPlan = data.installmentDetails.gccInstallmentPlans.get(selectedPos);

        StringBuilder stringBuilder = new StringBuilder();
        String processingFeeInfo = String.format(getContext().getString(R.string.gcc_emi_processingFeeInfo), AppConfig.formatAmount(currentPlan.processingFee), bankName);
        // The fee percentage is passed through the single-placeholder string also used for the
        // terms text, and a percent sign is appended after it.
        stringBuilder.append(processingFeeInfo).append(" ").append(String.format(getContext().getString(R.string.click_Single_string_middle), currentPlan.feePercentage)).append(getContext().getString(R.string.percentage)).append(" ");
        // The continuation text is appended only for English.
        if ("en".equalsIgnoreCase(AppController.getInstance().getString(R.string.app_language)))
            stringBuilder.append(getContext().getString(R.string.gcc_emi_processingfeetxtCont));


        // The total line is built from the plan's instalment count and total amount and pushed to
        // the event bus as a side effect of building the fee text.
        String totalInfo = String.format(getContext().getString(R.string.txt_emi_gcc_totalInfoValue), currentPlan.numberOfInstallments, AppConfig.formatAmount(currentPlan.totalAmount));
        eventBus.setTotalInfo(totalInfo);


        return stringBuilder.toString();
    }

    /**
     * To Clear gcc emi selection
     */
    public void hide() {
        // Hides the panel and clears any stored selection, so CartHolder no longer holds a chosen
        // plan.
        rootView.findViewById(R.id.root).setVisibility(View.GONE);
        CartHolder.getInstance().setInstallmentSelection(null);
    }

    @Override
    public void onLinkClicked(String clickedText) {
        // Opens the URL in an external viewer only when the clicked text matches the terms label
        // and a URL was loaded.
        if (getContext().getResources().getString(R.string.emi_txt_terms_and_conditions).equalsIgnoreCase(clickedText) && !TextUtils.isEmpty(termsUrl)) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl)));
        }
    }

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * To Configure GCC Cards EMI
     *
     * @param data
     */
    public void setGCCEMIInstallmentsPlansData(final CheckoutInstallmentGCCData data) {
        final boolean hasFullPaymentEntry = data != null && data.installmentDetails != null && !TextUtils.isEmpty(data.installmentDetails.fullPaymentAmountFormatted);
        if (data != null) {
            rootView.findViewById(R.id.root).setVisibility(View.VISIBLE);
            // The full-payment entry carries only a formatted total; it sits at position 0, which
            // the listener below treats as the no-instalment choice.
            if (data.installmentDetails != null && !TextUtils.isEmpty(data.installmentDetails.fullPaymentAmountFormatted)) {
                InstallmentPlan plan = new InstallmentPlan();
                plan.totalAmount = data.installmentDetails.fullPaymentAmountFormatted;
                data.installmentDetails.gccInstallmentPlans.add(0, plan);
            }
        } else
            rootView.findViewById(R.id.root).setVisibility(View.GONE);
        // Binding happens for null data too, so the adapter also receives null when the panel is
        // hidden.
        plansAdapter.setData(data, new InstallmentAdapter.OnInstallmentSelectedListener() {
            @Override
            public void onInstallmentSelected(int adapterPos) {
                if (hasFullPaymentEntry && adapterPos == 0) {
                    processingFeeText.setVisibility(GONE);
                    termsText.setVisibility(GONE);
                    eventBus.clearSelection();
                    CartHolder.getInstance().setInstallmentSelection(null);
                } else {
                    processingFeeText.setVisibility(VISIBLE);
                    termsText.setVisibility(VISIBLE);
                    processingFeeText.setText(buildFeeText(data, adapterPos));
                    showTerms(data);
                    // The selection records the English issuer name whatever the app language,
                    // together with the full payment amount.
                    InstallmentPlan selectedPlan = data.installmentDetails.gccInstallmentPlans.get(adapterPos);
                    InstallmentSelection gccEmiSelection = new InstallmentSelection(data.installmentDetails.issuerName, data.issuerCode,
                            selectedPlan.planId, selectedPlan.feePercentage, selectedPlan.numberOfInstallments, selectedPlan.installmentAmount, data.installmentDetails.fullPaymentAmount);
                    // Stored in the shared CartHolder instance, replacing any earlier choice.
                    CartHolder.getInstance().setInstallmentSelection(gccEmiSelection);
                }
            }
        });
    }
}
