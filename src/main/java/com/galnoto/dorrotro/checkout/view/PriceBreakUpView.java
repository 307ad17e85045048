/*
 * Builds a vertical list of price-breakup rows for checkout and order-detail screens. setItems
 * clears the layout, inflates each HomeItem using its view type as the layout resource, adds the
 * row, and then bindItem casts the item to the model for that layout and fills its texts and
 * visibility. Binding a total row can append extra refund lines straight into this layout, and it
 * records the instalment text view that setInstalmentText and hideInstalmentText use later. Many
 * binders read global AppConfig flags, market checks, feature flags and loyalty values stored in
 * AppPreferences. setCallback must be called before setItems so that pay-with-loyalty rows receive
 * the callback.
 */
package com.galnoto.dorrotro.checkout.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.config.FeatureConfig;
import com.galnoto.dorrotro.authorization.view.WebPageActivity;
import com.galnoto.dorrotro.bx2.commons.utils.LoyaltyUtils;
import com.galnoto.dorrotro.checkout.model.Charges;
import com.galnoto.dorrotro.checkout.model.KeyValue;
import com.galnoto.dorrotro.checkout.model.OfferModel2;
import com.galnoto.dorrotro.checkout.model.CodChargesModel;
import com.galnoto.dorrotro.checkout.model.FreeShippingModel;
import com.galnoto.dorrotro.checkout.model.GroundShippingModel;
import com.galnoto.dorrotro.checkout.model.SubTotalRbtModel;
import com.galnoto.dorrotro.checkout.model.SubTotalModel;
import com.galnoto.dorrotro.checkout.model.TotalValueModel;
import com.galnoto.dorrotro.checkout.model.VoucherViewModel;
import com.galnoto.dorrotro.checkout.model.GiftCardModel;
import com.galnoto.dorrotro.checkout.model.GiftCardNewModel;
import com.galnoto.dorrotro.checkout.viewmodel.LoyaltyPayViewModel;
import com.galnoto.dorrotro.components.LatoRegularTextView;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CheckoutPaymentCostUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.GDMSChargesModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.RewardUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ShippingUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.SubTotalUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.TotalUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.VoucherUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderTotalUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderGiftCardUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderOfferUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderRewardUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderShippingUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderSubtotalUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OfferSubtotalUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderPaymentCostUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderVoucherUiModel;
import com.galnoto.dorrotro.utils.BitmapUtils;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.conifguration.AppPreferences;

import java.util.ArrayList;

/**
 * Every row is a direct child of this LinearLayout, so removeAllViews in setItems drops both the
 * inflated rows and any refund lines appended while binding them.
 */
public final class PriceBreakUpView extends LinearLayout {

    /**
     * Instalment line of the most recently bound total row, set in bindTotal or bindOrderTotal;
     * while it is null, setInstalmentText and hideInstalmentText do nothing.
     */
    private TextView instalmentView;
   /**
    * Read only when a pay-with-loyalty row is bound, so a callback set after setItems does not
    * reach rows that are already bound.
    */
   private ErrorActionCallback callback;
    /**
     * Each constructor ends in init, so the layout is vertical whether the view is built in code
     * or inflated from XML.
     */
    public PriceBreakUpView(Context context) {
        super(context);
        init();
    }

    public PriceBreakUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PriceBreakUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument LinearLayout constructor only exists from API 21, which is why this
     * constructor carries the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PriceBreakUpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setCollapsed(boolean isCollapsed) {

    }

    /**
     * The item's view type is the same layout id that setItems inflated, so it picks both the
     * layout and the model cast; an item whose class does not match the cast for its layout throws
     * ClassCastException. Some layouts share a binder, for example both reward layouts go to
     * bindRewards. The lint suppression covers switching on R.layout ids.
     */
    @SuppressLint("NonConstantResourceId")
    private void bindItem(View view, HomeItem item) {
        int itemType = item.getViewType();
        switch (itemType) {
            case R.layout.item_rewards:
            case R.layout.item_rewards_new:
                bindRewards(view, (RewardUiModel) item);
                break;
            case R.layout.item_total:
                bindTotal(view, (TotalUiModel) item);
                break;
            case R.layout.item_total_value_new:
            case R.layout.item_total_value:
                bindTotalValue(view, (TotalValueModel) item);
                break;
            case R.layout.item_voucher:
                bindVoucher(view, (VoucherUiModel) item);
                break;
            case R.layout.item_voucher_view:
                bindVoucherView(view, (VoucherViewModel) item);
                break;
            case R.layout.item_payment_checkout:
                bindPaymentCost(view, (CheckoutPaymentCostUiModel) item);
                break;
            case R.layout.item_shipping:
                bindShipping(view, (ShippingUiModel) item);
                break;
            case R.layout.item_cod_charges:
                bindCodCharges(view, (CodChargesModel) item);
                break;
            case R.layout.free_shipping_view:
                bindFreeShipping(view, (FreeShippingModel) item);
                break;

            case R.layout.item_subtotal:
                bindSubTotal(view, (SubTotalUiModel) item);
                break;

                case R.layout.item_subtotal_view:
                bindSubTotalView(view, (SubTotalModel) item);
                break;

                case R.layout.item_subtotal_rbt:
                bindSubTotalRbt(view, (SubTotalRbtModel) item);
                break;

            case R.layout.item_gift_card_reedm_points:
                bindGiftCard(view, (GiftCardModel) item);
                break;

            case R.layout.item_gift_card_reedm_points_new:
                bindGiftCardNew(view, (GiftCardNewModel) item);
                break;
            case R.layout.item_ground_shipping:
                bindGroundCharges(view, (GroundShippingModel) item);
                break;
            case R.layout.item_offer_savings:
                bindOffer(view, (OfferModel2) item);
                break;
            case R.layout.item_gdms_express_new:
            case R.layout.item_gdms_express:
                bindGdmsCharges(view, (GDMSChargesModel) item);
                break;
            // The convenience-charge layout reuses bindGroundCharges, so it has to supply every
            // view id that binder looks up.
            case R.layout.price_breakup_convenience_charges:
                bindGroundCharges(view, (GroundShippingModel) item);
                break;
            case R.layout.order_status_item_gift_card_reedm_points:
                bindOrderGiftCard(view, (OrderGiftCardUiModel) item);
                break;

            case R.layout.order_status_item_payment_checkout:
                bindOrderPaymentCost(view, (OrderPaymentCostUiModel) item);
                break;

            case R.layout.order_status_item_rewards:
                bindOrderRewards(view, (OrderRewardUiModel) item);
                break;

            case R.layout.order_status_item_shipping:
                bindOrderShipping(view, (OrderShippingUiModel) item);
                break;

           case R.layout.order_status_item_subtotal:
                bindOrderSubtotal(view, (OrderSubtotalUiModel) item);
                break;

            case R.layout.order_status_item_total:
                bindOrderTotal(view, (OrderTotalUiModel) item);
                break;

            // The order voucher row is bound by bindOrderVoucher, whose parameter is declared as
            // VoucherUiModel.
            case R.layout.order_status_item_voucher:
                bindOrderVoucher(view, (OrderVoucherUiModel) item);
                break;

            case R.layout._order_status_item_offer_savings:
                bindOrderOffer(view, (OrderOfferUiModel) item);
                break;

            case R.layout.pay_using_loyalty_ab:
                bindPayWithLoyalty(view,(LoyaltyPayViewModel) item);
                break;

            case R.layout._order_status_item_offer_subtotal:
                bindOfferSubtotal(view,(OfferSubtotalUiModel) item);
                break;

            // For any other view type the inflated row is still added by setItems but left exactly
            // as inflated.
            default:

        }
    }


    /**
     * The label always comes from the subtotal string resource; only the amount comes from the
     * model.
     */
    private void bindSubTotal(View view, SubTotalUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotalValue.setText(uiModel.value);
        vTotal.setText(getContext().getString(R.string.subtotal));
    }


    private void bindSubTotalView(View view, SubTotalModel uiModel) {
        TextView vSubTotalText = view.findViewById(R.id.text_subtotal_text);
        TextView vSubTotalCost = view.findViewById(R.id.text_subtotal_cost);
        TextView vSubTotalSubText = view.findViewById(R.id.text_subtotal_sub_text);
        // The label is set unconditionally; only the cost below depends on whether the model has
        // one.
        vSubTotalText.setText(uiModel.label);

        if (!TextUtils.isEmpty(uiModel.cost)) {
            vSubTotalCost.setVisibility(VISIBLE);
            vSubTotalCost.setText(uiModel.cost);
        } else {
            // INVISIBLE rather than GONE, so an empty cost still keeps its space and the label
            // does not shift.
            vSubTotalCost.setVisibility(INVISIBLE);
        }
    }


    /**
     * Same rules as bindSubTotalView, plus an optional sub text line; each optional field turns
     * INVISIBLE when empty and so keeps its space.
     */
    private void bindSubTotalRbt(View view, SubTotalRbtModel uiModel) {
        TextView vSubTotalText = view.findViewById(R.id.text_subtotal_text);
        TextView vSubTotalCost = view.findViewById(R.id.text_subtotal_cost);
        TextView vSubTotalSubText = view.findViewById(R.id.text_subtotal_sub_text);
        vSubTotalText.setText(uiModel.label);

        if (!TextUtils.isEmpty(uiModel.cost)) {
            vSubTotalCost.setVisibility(VISIBLE);
            vSubTotalCost.setText(uiModel.cost);
        } else {
            vSubTotalCost.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(uiModel.subText)) {
            vSubTotalSubText.setVisibility(VISIBLE);
            vSubTotalSubText.setText(uiModel.subText);
        } else {
            vSubTotalSubText.setVisibility(INVISIBLE);
        }

    }

    /**
     * Binds a total row whose cost can be hidden and whose VAT note follows the global VAT flag.
     */
    private void bindTotalValue(View view, TotalValueModel uiModel) {
        TextView vSubTotalText = view.findViewById(R.id.text_total_text);
        TextView vSubTotalCost = view.findViewById(R.id.text_total_cost);
        TextView vSubTotalVat = view.findViewById(R.id.text_total_vat);
        vSubTotalText.setText(uiModel.label);

        if (!TextUtils.isEmpty(uiModel.cost)) {
            vSubTotalCost.setVisibility(VISIBLE);
            vSubTotalCost.setText(uiModel.cost);
        } else {
            vSubTotalCost.setVisibility(INVISIBLE);
        }
        // With VAT disabled the note is set to GONE, so unlike the empty-cost case it takes up no
        // space.
        if (AppConfig.isVatEnabled) {
            vSubTotalVat.setVisibility(VISIBLE);
        } else {
            vSubTotalVat.setVisibility(View.GONE);
        }

    }


    /**
     * Fills the checkout total row, keeps its instalment view for later calls, and appends refund
     * lines when the model carries a refund mode.
     */
    private void bindTotal(View view, TotalUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        instalmentView = view.findViewById(R.id.text_total_instalment);
        TextView vTotalTax = view.findViewById(R.id.text_total_tax_string);

        // The tax note is one global string for every total row; when it is empty the note is
        // removed from layout.
        if (!TextUtils.isEmpty(AppConfig.totalTaxString)) {
            vTotalTax.setText(AppConfig.totalTaxString);
            vTotalTax.setVisibility(VISIBLE);
        } else {
            vTotalTax.setVisibility(GONE);
        }

        // A value starting with "$" gets the PayPal total label. For example "$42.00" shows the
        // PayPal label, while "₹1,200" shows the plain total label. An empty value leaves both
        // texts as inflated.
        if (!TextUtils.isEmpty(uiModel.value)) {
            if (!uiModel.value.startsWith("$")) {
                vTotal.setText(vTotal.getContext().getString(R.string.total));
                vTotalValue.setText(uiModel.value);
            } else {
                vTotal.setText(vTotal.getContext().getString(R.string.paypal_total_in_String));
                vTotalValue.setText(uiModel.value);
            }
        }
        // Refund lines are added to this layout, not to the row. setItems adds the total row
        // before binding it, so these lines land right after the total row and before any later
        // items.
        if (uiModel.refundMode != null) {
            addRefundViews(uiModel);
        }
    }

    /**
     * Cuts the text at its first dot and drops the decimals without rounding, so "49.9" becomes
     * "49". The input must contain a dot; otherwise indexOf returns -1 and substring throws.
     */
    private String trimDecimal(String finalValue) {
        return finalValue.substring(0, finalValue.indexOf("."));
    }

    /**
     * Appends refund summary lines in a fixed order: total refund, gateway refund, loyalty
     * deduction, voucher refunds, cash, charged delivery, then credit. Each line is a fresh view
     * from getTextView and is added only when its amount is present.
     */
    private void addRefundViews(TotalUiModel totalViewModel) {

        // Amounts that read as zero are skipped. "0" matches directly, and "₹ 0" matches after all
        // whitespace is removed, giving "₹0".
        if (!TextUtils.isEmpty(totalViewModel.totalRefundAmount) && !totalViewModel.totalRefundAmount.equalsIgnoreCase("0") && !totalViewModel.totalRefundAmount.replaceAll("\\s+", "").equalsIgnoreCase("₹0")) {
            // The layout is inflated against this parent so its layout params resolve, but it is
            // attached by the explicit addView call below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_total_refund, this, false);
            TextView vTotalRefund = view.findViewById(R.id.text_total_refund);
            vTotalRefund.setText(totalViewModel.totalRefundAmount);
            addView(view);
        }

        // The gateway line needs both an amount and a mode; which label it shows depends on the
        // mode and on the market checks below.
        if (!TextUtils.isEmpty(totalViewModel.pgRefundAmount) && !TextUtils.isEmpty(totalViewModel.refundMode)) {
            // The text starts empty. The checks below can overwrite one another, and the last
            // match wins.
            TextView textView = getTextView();

            // PayPal is checked in every market. The card, wallet and net-banking checks further
            // down never match "PAYPAL", so the PayPal text survives.
            if (totalViewModel.refundMode.equalsIgnoreCase("PAYPAL")) {
                textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.payment_paypal), totalViewModel.pgRefundAmount));
            }
            // GCC markets map card modes, credit or debit, to a single card label, and map wallet
            // and net banking to their own labels.
            if (AppConfig.isGccMarket()) {
                if (totalViewModel.refundMode.equalsIgnoreCase("CREDIT_CARD") || totalViewModel.refundMode.equalsIgnoreCase("DEBIT_CARD")) {
                    textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.refund_to_card), totalViewModel.pgRefundAmount));
                } else if (totalViewModel.refundMode.equalsIgnoreCase("WALLET")) {
                    textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.payment_wallet), totalViewModel.pgRefundAmount));
                } else if (totalViewModel.refundMode.equalsIgnoreCase("NET_BANKING")) {
                    textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.payment_net_banking), totalViewModel.pgRefundAmount));
                }
                // SADAD and KNET are separate if-blocks, each gated on its own market, so they
                // only set text in Saudi and Kuwait respectively.
                if (AppConfig.isSaudiMarket() && totalViewModel.refundMode.equalsIgnoreCase("SADAD")) {
                    textView.setText(getContext().getString(R.string.refund_to_sadad, totalViewModel.pgRefundAmount));
                }
                if (AppConfig.isKuwaitMarket() && totalViewModel.refundMode.equalsIgnoreCase("KNET")) {
                    textView.setText(getContext().getString(R.string.refund_to_knet, totalViewModel.pgRefundAmount));
                }
                // Both Tabby modes share one message; this is a plain if, so it is checked even
                // after an earlier branch has set text.
                if (totalViewModel.refundMode.equalsIgnoreCase("TABBY_PAYLATER") || totalViewModel.refundMode.equalsIgnoreCase("TABBY_INSTALLMENTS")) {
                    textView.setText(getContext().getString(R.string.refund_to_tabby, totalViewModel.pgRefundAmount));
                }
            } else if (AppConfig.isIndiaMarket()) {
                if (totalViewModel.refundMode.equalsIgnoreCase("CREDIT_CARD") || totalViewModel.refundMode.equalsIgnoreCase("EMI")) {
                    textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.payment_credit_card), totalViewModel.pgRefundAmount));
                } else if (totalViewModel.refundMode.equalsIgnoreCase("DEBIT_CARD")) {
                    textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.payment_debit_card), totalViewModel.pgRefundAmount));
                } else if (totalViewModel.refundMode.equalsIgnoreCase("WALLET")) {
                    textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.payment_wallet), totalViewModel.pgRefundAmount));
                } else if (totalViewModel.refundMode.equalsIgnoreCase("NET_BANKING")) {
                    textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.payment_net_banking), totalViewModel.pgRefundAmount));
                }
            }

            // A mode that no branch recognises, for example "UPI" in India, leaves the text empty,
            // so no gateway line is added.
            if (!TextUtils.isEmpty(textView.getText().toString())) {
                addView(textView);
            }
        }
        // The loyalty deduction line needs the global flag, a non-empty amount and a GCC market,
        // all three.
        if (AppConfig.isShukranDeductionEnabled) {
            if (!TextUtils.isEmpty(totalViewModel.totalLoyaltyReversalAmount)) {
                if (AppConfig.isGccMarket()) {
                    TextView textView = getTextView();
                    // Amount and explanation go into one view, joined by a newline, so they appear
                    // as a single two-line entry.
                    textView.setText(getContext().getString(R.string.shukran_deduction, totalViewModel.totalLoyaltyReversalAmount) + "\n" + getContext().getString(R.string.shukran_deduction_message));
                    addView(textView);
                }
            }
        }

        // If there is a voucher refund, the code shows one line per voucher when details are
        // listed, and otherwise one line with the total voucher refund.
        if (!TextUtils.isEmpty(totalViewModel.refundVoucherAmount)) {
            if (!ListUtils.isNullOrEmpty(totalViewModel.voucherDetailList)) {
                // Each entry's key is the voucher code, and its Price is formatted through
                // AppConfig.formatAmount; every entry therefore needs a non-null value.
                for (KeyValue<String, Price> voucherDetail : totalViewModel.voucherDetailList) {
                    String voucherCode = voucherDetail.key;
                    String price = AppConfig.formatAmount(voucherDetail.value.formattedValue);
                    TextView textView = getTextView();
                    textView.setText(getContext().getString(R.string.refund_amount_format_voucher, voucherCode, price));
                    addView(textView);
                }
            } else {
                // Fallback when no per-voucher detail exists: a single line with the total voucher
                // refund amount.
                TextView textView = getTextView();
                textView.setText(getContext().getString(R.string.refund_voucher_formatted_value, totalViewModel.refundVoucherAmount));
                addView(textView);
            }
        }
        // Cash refund line for cash-on-delivery orders, labelled with the refund_cod_cash string.
        if (!TextUtils.isEmpty(totalViewModel.cashTotalAmount)) {
            TextView textView = getTextView();
            textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.refund_cod_cash), totalViewModel.cashTotalAmount));
            addView(textView);
        }

        // The charged delivery amount gets its own line, labelled with the refund shipping charge
        // string.
        if (!TextUtils.isEmpty(totalViewModel.chargedDeliveryAmount)) {
            TextView textView = getTextView();
            textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.refund_shipping_charge), totalViewModel.chargedDeliveryAmount));
            addView(textView);
        }
        // Store-credit refunds are labelled with the wallet credit string.
        if(!TextUtils.isEmpty(totalViewModel.creditAmount)){
            TextView textView = getTextView();
            textView.setText(getContext().getString(R.string.refund_amount_formatted_value, getContext().getString(R.string.mycredit_wallet), totalViewModel.creditAmount));
            addView(textView);
        }
    }

    /**
     * Builds a styled, unattached line for refund texts: 12sp, a fixed grey colour, and full
     * width. The dp values are converted to pixels, so on a 2.0-density screen the side margins
     * are 32px, the top margin 16px and the bottom margin 8px.
     */
    private TextView getTextView() {
        TextView textView = new LatoRegularTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_black_sixty));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is half the side margin, 8dp against 16dp, which spaces the stacked
        // refund lines closer than the left and right insets.
        layoutParams.setMargins(padding, padding / 2, padding, paddingBottom);
        // From API 17 the start and end margins are also set, so the 16dp insets stay correct when
        // the layout runs right to left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginEnd(padding);
            layoutParams.setMarginStart(padding);
        }
        textView.setLayoutParams(layoutParams);
        return textView;
    }


    /**
     * Shows the voucher's own name and value with no formatting.
     */
    private void bindVoucher(View view, VoucherUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotalValue.setText(uiModel.value);
        vTotal.setText(uiModel.name);
    }

    /**
     * The row shows the voucher name only when the global showVoucherName flag is on; otherwise it
     * shows the generic promo-code label with a colon appended.
     */
    private void bindVoucherView(View view, VoucherViewModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotalValue.setText(uiModel.value);
        if(AppConfig.showVoucherName){
            vTotal.setText(uiModel.name);
        }else {
            vTotal.setText(vTotal.getContext().getString(R.string.promo_code_discount)+":");
        }

    }

    /**
     * Fixed payment-cost label from resources with the model's value.
     */
    private void bindPaymentCost(View view, CheckoutPaymentCostUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotalValue.setText(uiModel.value);
        vTotal.setText(vTotal.getContext().getString(R.string.checkout_payment_cost));
    }

    /**
     * Header and value are trimmed so stray whitespace from the model does not show; both must be
     * non-null.
     */
    private void bindShipping(View view, ShippingUiModel uiModel) {
        TextView vHeader = view.findViewById(R.id.shipping_header);
        TextView vValue = view.findViewById(R.id.shipping_val);
        vHeader.setText(uiModel.header.trim());
        vValue.setText(uiModel.value.trim());

    }

    /**
     * COD label and cost are copied straight from the model.
     */
    private void bindCodCharges(View view, CodChargesModel uiModel) {
        TextView vHeader = view.findViewById(R.id.text_cod_text);
        TextView vValue = view.findViewById(R.id.text_cod_cost);
        vHeader.setText(uiModel.label);
        vValue.setText(uiModel.cost);

    }

    /**
     * setPadding replaces all four sides, so besides the 15dp top padding, any left, right or
     * bottom padding from the layout is reset to zero. No reference to the binder is kept after it
     * is constructed.
     */
    private void bindFreeShipping(View view, FreeShippingModel uiModel) {
        ((ConstraintLayout) view.findViewById(R.id.cl_parent)).setPadding(0, BitmapUtils.dpToPx(15.0F, view.getContext()), 0, 0);
        new FreeShippingViewBinder(view, uiModel);
    }

    /**
     * Each of the three charge lines is shown when its value is non-null and hidden when it is
     * null. If charges itself is null nothing is touched, and a negative convenience fee matches
     * neither branch, so those views keep their previous state.
     */
    private void bindGroundCharges(View view, GroundShippingModel uiModel) {
        TextView vFurnitureCharges = view.findViewById(R.id.furniture_charges);
        TextView vFurnitureChargesVal = view.findViewById(R.id.furniture_charges_val);
        TextView vShippingCharges = view.findViewById(R.id.shipping_charges);
        TextView vShippingChargesVal = view.findViewById(R.id.shipping_charges_val);
        TextView vShippingFeeTitle = view.findViewById(R.id.conv_charge_title);
        TextView vShippingFeeValue = view.findViewById(R.id.conv_charge_value);
        TextView vShippingFeeDetails = view.findViewById(R.id.details_click_txt);
        View vLoyalView = view.findViewById(R.id.loyal_txtview_include);
        TextView vLoyalTxt = view.findViewById(R.id.loyal_txtview);

        if (uiModel.charges != null && uiModel.charges.convenienceFee != null && uiModel.charges.convenienceFee >= 0) {
            setViewVisible(vShippingFeeTitle);
            setViewVisible(vShippingFeeValue);
            setViewVisible(vShippingFeeDetails);
            // The value text goes through formatPrice, then its colour is chosen from the final
            // text; for example 0 becomes the free string and turns green when that string reads
            // "Free".
            vShippingFeeValue.setText(formatPrice(uiModel.charges.convenienceFee));
            applyValueColor(vShippingFeeValue, vShippingFeeValue.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.convenienceFee == null) {
            setViewGone(vShippingFeeTitle);
            setViewGone(vShippingFeeValue);
            setViewGone(vShippingFeeDetails);
        }

        if (uiModel.charges != null && uiModel.charges.shippingCharge != null) {
            setViewVisible(vShippingCharges);
            setViewVisible(vShippingChargesVal);
            vShippingChargesVal.setText(formatPrice(uiModel.charges.shippingCharge));
            applyValueColor(vShippingChargesVal, vShippingChargesVal.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.shippingCharge == null) {
            setViewGone(vShippingCharges);
            setViewGone(vShippingChargesVal);
        }
        if (uiModel.charges != null && uiModel.charges.furnitureCharge != null) {
            setViewVisible(vFurnitureCharges);
            setViewVisible(vFurnitureChargesVal);
            vFurnitureChargesVal.setText(formatPrice(uiModel.charges.furnitureCharge));
            applyValueColor(vFurnitureChargesVal, vFurnitureChargesVal.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.furnitureCharge == null) {
            setViewGone(vFurnitureCharges);
            setViewGone(vFurnitureChargesVal);
        }

        // The loyalty note is wrapped in a try block. Any exception is printed and the note stays
        // as it was, and the click listener below is still registered.
        try {
            if (null != vLoyalView && isLoyalUser(view.getContext())) {
                // A stored segment of exactly "ELITE" (case-sensitive), with elite segments
                // enabled and the segment-free-shipping feature on, shows the note with the
                // segment name formatted into it.
                if (LoyaltyUtils.isEliteSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("ELITE") && FeatureConfig.getEnabledFeatures().contains("segment-free-shipping")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_shipping), getSegmentGroups(view.getContext())));
                } else if (LoyaltyUtils.isEdgeSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("EDGE") && FeatureConfig.getEnabledFeatures().contains("segment-free-shipping")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_shipping), getSegmentGroups(view.getContext())));
                } else {
                    setLoyalIncludeViewGONE(vLoyalView);
                }
            } else {
                setLoyalIncludeViewGONE(vLoyalView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is looked up again by id and set on every bind, replacing any earlier one
        // on the same view.
        view.findViewById(R.id.details_click_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openConvenienceFeeHelp(view.getContext());
            }
        });
    }

    /**
     * Opens the shipping help page in WebPageActivity, passing a relative path, the
     * convenience-fee title and the static-page fragment tag as extras.
     */
    private void openConvenienceFeeHelp(Context context) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(AppConstants.PAGE_TITLE, context.getString(R.string.convenience_fee));
        intent.putExtra("URL", "/helpShipping");
        intent.putExtra("FragTag", "StaticPage");
        context.startActivity(intent);
    }

    /**
     * Green only when the visible text equals "Free" ignoring case; anything else, including an
     * empty string, is black.
     */
    private void applyValueColor(TextView vValue, String value) {
        if (value.equalsIgnoreCase("Free"))
            vValue.setTextColor(getResources().getColor(R.color.basket_green));
        else
            vValue.setTextColor(getResources().getColor(R.color.app_black));
    }

    /**
     * Turns a charge into display text. 49.0 becomes "₹49" and 49.75 becomes "₹49", since
     * trimDecimal cuts rather than rounds. Zero gives the localised free string, and null or
     * negative values give "".
     */
    private String formatPrice(Float price) {
        if (price != null && price > 0)
            return "\u20b9" + trimDecimal(String.valueOf(price));
        else if (price != null && price == 0) {
            return AppController.getInstance().getString(R.string.free);
        } else {
            return "";
        }
    }

    /**
     * Returns the stored segment group, or "" when it is empty. Callers compare the result with
     * equals, so the case must match exactly.
     */
    private String getSegmentGroups(Context context) {
        return new AppPreferences(context).getString("segmentGroups").isEmpty() ?
                "" : new AppPreferences(context).getString("segmentGroups");
    }

    /**
     * Loyal status is read fresh from preferences on every bind, so a change to it shows up at the
     * next setItems.
     */
    private boolean isLoyalUser(Context context) {
        return new AppPreferences(context).getBoolean("isLoyal");
    }

    /**
     * Binds the express-delivery layouts with the same charge, colour, loyalty-note and help-link
     * rules as bindGroundCharges.
     */
    private void bindGdmsCharges(View view, GDMSChargesModel uiModel) {
        TextView shipping = view.findViewById(R.id.shipping_charges);
        TextView shippingVal = view.findViewById(R.id.shipping_charges_val);
        TextView furniture = view.findViewById(R.id.furniture_charges);
        TextView furnitureVal = view.findViewById(R.id.furniture_charges_val);
        TextView vShippingFeeDetails = view.findViewById(R.id.details_click_txt);
        TextView vShippingFeeTitle = view.findViewById(R.id.conv_charge_title);
        TextView vShippingFeeValue = view.findViewById(R.id.conv_charge_value);
        View vShippingFeeView = view.findViewById(R.id.conv_shipping_view);
        View vLoyalView = view.findViewById(R.id.loyal_txtview_include);
        TextView vLoyalTxt = view.findViewById(R.id.loyal_txtview);

        if (uiModel.charges != null && uiModel.charges.convenienceFee != null && uiModel.charges.convenienceFee >= 0) {
            setViewVisible(vShippingFeeTitle);
            setViewVisible(vShippingFeeValue);
            setViewVisible(vShippingFeeDetails);
            vShippingFeeValue.setText(formatPrice(uiModel.charges.convenienceFee));
            applyValueColor(vShippingFeeValue, vShippingFeeValue.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.convenienceFee == null) {
            setViewGone(vShippingFeeTitle);
            setViewGone(vShippingFeeValue);
            setViewGone(vShippingFeeDetails);
        }

        if (uiModel.charges != null && uiModel.charges.shippingCharge != null) {
            setViewVisible(shipping);
            setViewVisible(shippingVal);
            shippingVal.setText(formatPrice(uiModel.charges.shippingCharge));
            applyValueColor(shippingVal, shippingVal.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.shippingCharge == null) {
            setViewGone(shipping);
            setViewGone(shippingVal);
        }

        if (uiModel.charges != null && uiModel.charges.furnitureCharge != null) {
            setViewVisible(furniture);
            setViewVisible(furnitureVal);
            furnitureVal.setText(formatPrice(uiModel.charges.furnitureCharge));
            applyValueColor(furnitureVal, furnitureVal.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.furnitureCharge == null) {
            setViewGone(furniture);
            setViewGone(furnitureVal);
        }
        try {
            if (null != vLoyalView && isLoyalUser(view.getContext())) {
                if (LoyaltyUtils.isEliteSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("ELITE") && FeatureConfig.getEnabledFeatures().contains("segment-free-shipping")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_shipping), getSegmentGroups(view.getContext())));
                } else if (LoyaltyUtils.isEdgeSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("EDGE") && FeatureConfig.getEnabledFeatures().contains("segment-free-shipping")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_shipping), getSegmentGroups(view.getContext())));
                } else {
                    setLoyalIncludeViewGONE(vLoyalView);
                }
            } else {
                setLoyalIncludeViewGONE(vLoyalView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.details_click_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openConvenienceFeeHelp(view.getContext());
            }
        });
    }

    /**
     * Gift-card amounts get a "- " prefix to show them as a deduction, for example "₹500" becomes
     * "- ₹500".
     */
    private void bindGiftCard(View view, GiftCardModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotal.setText(uiModel.title);
        vTotalValue.setText("- " + uiModel.amount);

    }

    /**
     * Same output as bindGiftCard, for the newer gift-card layout.
     */
    private void bindGiftCardNew(View view, GiftCardNewModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotal.setText(uiModel.title);
        vTotalValue.setText("- " + uiModel.amount);

    }

    /**
     * The loyalty note needs a loyal user, a positive loyaltyDiscount and a matching enabled
     * segment. Unlike the shipping binders it does not check the segment-free-shipping feature and
     * is not wrapped in a try block. The discount and segment name are formatted into the
     * loyal_offer string.
     */
    @SuppressLint("StringFormatMatches")
    private void bindOffer(View view, OfferModel2 uiModel) {
        View vLoyalView = view.findViewById(R.id.loyal_txtview_include);
        TextView vLoyalTxt = view.findViewById(R.id.loyal_txtview);
        TextView vOfferText = view.findViewById(R.id.text_offer_text);
        TextView vOfferCost = view.findViewById(R.id.text_offer_cost);
        vOfferText.setText(uiModel.label);
        vOfferCost.setText(uiModel.cost);

        if (null != vLoyalView && isLoyalUser(view.getContext())) {
            if (uiModel.loyaltyDiscount > 0) {
                if (LoyaltyUtils.isEliteSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("ELITE")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_offer), uiModel.loyaltyDiscount, getSegmentGroups(view.getContext())));
                } else if (LoyaltyUtils.isEdgeSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("EDGE")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_offer), uiModel.loyaltyDiscount, getSegmentGroups(view.getContext())));
                } else {
                    setLoyalIncludeViewGONE(vLoyalView);
                }
            } else {
                setLoyalIncludeViewGONE(vLoyalView);
            }
        } else {
            setLoyalIncludeViewGONE(vLoyalView);
        }


    }

    /**
     * Order-detail reward row: the fixed loyalty-savings label, with the value in the _46b275
     * colour resource.
     */
    private void bindOrderRewards(View view, OrderRewardUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotalValue.setText(uiModel.value);
        vTotalValue.setTextColor(getResources().getColor(R.color._46b275));
        vTotal.setText(getContext().getString(R.string.checkout_shukran_savings));
    }

    /**
     * Like bindVoucher, but the value is coloured with the _46b275 resource.
     */
    private void bindOrderVoucher(View view, VoucherUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotalValue.setText(uiModel.value);
        vTotalValue.setTextColor(getResources().getColor(R.color._46b275));
        vTotal.setText(uiModel.name);
    }

    /**
     * Mirrors bindTotal for order details. It uses the order total label, and refund lines depend
     * on orderRefundMode rather than refundMode; the order model is passed to the same
     * addRefundViews.
     */
    private void bindOrderTotal(View view, OrderTotalUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        instalmentView = view.findViewById(R.id.text_total_instalment);
        TextView vTotalTax = view.findViewById(R.id.text_total_tax_string);

        if (!TextUtils.isEmpty(AppConfig.totalTaxString)) {
            vTotalTax.setText(AppConfig.totalTaxString);
            vTotalTax.setVisibility(View.VISIBLE);
        } else {
            vTotalTax.setVisibility(View.GONE);
        }

        // As in bindTotal, a "$" prefix swaps in the PayPal label, and an empty amount leaves both
        // texts as inflated.
        if (!TextUtils.isEmpty(uiModel.totalAmount)) {
            if (!uiModel.totalAmount.startsWith("$")) {
                vTotal.setText(vTotal.getContext().getString(R.string._order_status_total_amount));
                vTotalValue.setText(uiModel.totalAmount);
            } else {
                vTotal.setText(vTotal.getContext().getString(R.string.paypal_total_in_String));
                vTotalValue.setText(uiModel.totalAmount);
            }
        }
        if (uiModel.orderRefundMode != null) {
            addRefundViews(uiModel);
        }
    }

    /**
     * Drops everything from the first dot, so "₹1,299.50" shows as "₹1,299"; a value with no dot
     * is shown unchanged. The value must be non-null.
     */
    private void bindOrderSubtotal(View view, OrderSubtotalUiModel uiModel) {
        TextView vOrderTotalValue = view.findViewById(R.id.text_total_val);
        TextView vOrderTotal = view.findViewById(R.id.text_total);
        if (uiModel.value.contains(".")) {
            String str = uiModel.value;
            String value = str.substring(0, str.indexOf('.'));
            vOrderTotalValue.setText(value);
        }
        else
            vOrderTotalValue.setText(uiModel.value);
        // The label is always the total MRP string, whatever the model holds.
        vOrderTotal.setText(getContext().getString(R.string.totalMRP));
    }

    /**
     * Like bindGiftCard, with the deducted amount shown in the _46b275 colour resource.
     */
    private void bindOrderGiftCard(View view, OrderGiftCardUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotal.setText(uiModel.title);
        vTotalValue.setText("- " + uiModel.amount);
        vTotalValue.setTextColor(getResources().getColor(R.color._46b275));

    }

    /**
     * Same binding as bindPaymentCost, for the order-detail layout.
     */
    private void bindOrderPaymentCost(View view, OrderPaymentCostUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotalValue.setText(uiModel.value);
        vTotal.setText(vTotal.getContext().getString(R.string.checkout_payment_cost));
    }

    /**
     * Only GONE becomes VISIBLE; a layout that is INVISIBLE stays INVISIBLE.
     */
    private void setLayoutVisible(LinearLayout vLayout) {
        if (vLayout.getVisibility() == GONE)
            vLayout.setVisibility(VISIBLE);
    }

    /**
     * Only VISIBLE becomes GONE; INVISIBLE is left as it is.
     */
    private void setLayoutGone(LinearLayout vLayout) {
        if (vLayout.getVisibility() == VISIBLE)
            vLayout.setVisibility(GONE);
    }

    /**
     * Shows a loyalty include only if it was GONE, so an INVISIBLE include is not revealed.
     */
    private void setLoyalIncludeViewVisible(View vLayout) {
        if (vLayout.getVisibility() == GONE)
            vLayout.setVisibility(VISIBLE);
    }

    /**
     * Hides a loyalty include only if it is VISIBLE, so an INVISIBLE include stays INVISIBLE.
     */
    private void setLoyalIncludeViewGONE(View vLayout) {
        if (vLayout.getVisibility() == VISIBLE)
            vLayout.setVisibility(GONE);
    }

    /**
     * Only GONE becomes VISIBLE, so charge lines that a layout starts as INVISIBLE stay hidden.
     */
    private void setViewVisible(TextView vTxt) {
        if (vTxt.getVisibility() == GONE)
            vTxt.setVisibility(VISIBLE);
    }

    /**
     * Only VISIBLE becomes GONE; INVISIBLE text views keep their space.
     */
    private void setViewGone(TextView vTxt) {
        if (vTxt.getVisibility() == VISIBLE)
            vTxt.setVisibility(GONE);
    }

    /**
     * Same dot truncation as bindOrderSubtotal, but the label comes from the model instead of a
     * fixed string.
     */
    private void bindOfferSubtotal(View view, OfferSubtotalUiModel uiModel) {
        TextView vOfferTotalValue = view.findViewById(R.id.text_total_val);
        TextView vOfferTotal = view.findViewById(R.id.text_total);
         if (uiModel.value.contains(".")) {
            String str = uiModel.value;
            String value = str.substring(0, str.indexOf('.'));
            vOfferTotalValue.setText(value);
        }
        else
            vOfferTotalValue.setText(uiModel.value);
        vOfferTotal.setText(uiModel.label);
    }

    /**
     * Same loyalty-note rules as bindOffer, but the cost is shown with a "- " prefix.
     */
    private void bindOrderOffer(View view, OrderOfferUiModel uiModel) {
        View vLoyalView = view.findViewById(R.id.loyal_txtview_include);
        TextView vLoyalTxt = view.findViewById(R.id.loyal_txtview);
        TextView vOfferText = view.findViewById(R.id.text_offer_text);
        TextView vOfferCost = view.findViewById(R.id.text_offer_cost);
        vOfferText.setText(uiModel.label);
        vOfferCost.setText("- " + uiModel.cost);
        if (null != vLoyalView && isLoyalUser(view.getContext())) {
            if (uiModel.loyaltyDiscount > 0) {
                if (LoyaltyUtils.isEliteSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("ELITE")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_offer), uiModel.loyaltyDiscount, getSegmentGroups(view.getContext())));
                } else if (LoyaltyUtils.isEdgeSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("EDGE")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_offer), uiModel.loyaltyDiscount, getSegmentGroups(view.getContext())));
                } else {
                    setLoyalIncludeViewGONE(vLoyalView);
                }
            } else {
                setLoyalIncludeViewGONE(vLoyalView);
            }
        } else {
            setLoyalIncludeViewGONE(vLoyalView);
        }

    }

    /**
     * Binds the order-detail shipping row with the same charge, colour, loyalty-note and help-link
     * rules as bindGroundCharges.
     */
    private void bindOrderShipping(View view, OrderShippingUiModel uiModel) {
        TextView vFurnitureCharges = view.findViewById(R.id.furniture_charges);
        TextView vFurnitureChargesVal = view.findViewById(R.id.furniture_charges_val);
        TextView vShippingCharges = view.findViewById(R.id.shipping_charges);
        TextView vShippingChargesVal = view.findViewById(R.id.shipping_charges_val);
        TextView vShippingFeeTitle = view.findViewById(R.id.conv_charge_title);
        TextView vShippingFeeDetails = view.findViewById(R.id.details_click_txt);

        TextView vShippingFeeValue = view.findViewById(R.id.conv_charge_value);
        View vLoyalView = view.findViewById(R.id.loyal_txtview_include);
        TextView vLoyalTxt = view.findViewById(R.id.loyal_txtview);

        if (uiModel.charges != null && uiModel.charges.convenienceFee != null && uiModel.charges.convenienceFee >= 0) {
            setViewVisible(vShippingFeeTitle);
            setViewVisible(vShippingFeeValue);
            setViewVisible(vShippingFeeDetails);
            vShippingFeeValue.setText(formatPrice(uiModel.charges.convenienceFee));
            applyValueColor(vShippingFeeValue, vShippingFeeValue.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.convenienceFee == null) {
            setViewGone(vShippingFeeTitle);
            setViewGone(vShippingFeeValue);
            setViewGone(vShippingFeeDetails);
        }

        if (uiModel.charges != null && uiModel.charges.shippingCharge != null) {
            setViewVisible(vShippingCharges);
            setViewVisible(vShippingChargesVal);
            vShippingChargesVal.setText(formatPrice(uiModel.charges.shippingCharge));
            applyValueColor(vShippingChargesVal, vShippingChargesVal.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.shippingCharge == null) {
            setViewGone(vShippingCharges);
            setViewGone(vShippingChargesVal);
        }

        if (uiModel.charges != null && uiModel.charges.furnitureCharge != null) {
            setViewVisible(vFurnitureCharges);
            setViewVisible(vFurnitureChargesVal);
            vFurnitureChargesVal.setText(formatPrice(uiModel.charges.furnitureCharge));
            applyValueColor(vFurnitureChargesVal, vFurnitureChargesVal.getText().toString());
        } else if (uiModel.charges != null && uiModel.charges.furnitureCharge == null) {
            setViewGone(vFurnitureCharges);
            setViewGone(vFurnitureChargesVal);
        }

        try {
            if (null != vLoyalView && isLoyalUser(view.getContext())) {
                if (LoyaltyUtils.isEliteSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("ELITE") && FeatureConfig.getEnabledFeatures().contains("segment-free-shipping")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_shipping), getSegmentGroups(view.getContext())));
                } else if (LoyaltyUtils.isEdgeSegmentEnabled() && getSegmentGroups(AppController.getInstance()).equals("EDGE") && FeatureConfig.getEnabledFeatures().contains("segment-free-shipping")) {
                    setLoyalIncludeViewVisible(vLoyalView);
                    vLoyalTxt.setText(String.format(view.getContext().getString(R.string.loyal_shipping), getSegmentGroups(view.getContext())));
                } else {
                    setLoyalIncludeViewGONE(vLoyalView);
                }
            } else {
                setLoyalIncludeViewGONE(vLoyalView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.details_click_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openConvenienceFeeHelp(view.getContext());
            }
        });
    }


    /**
     * Checkout reward row: a fixed loyalty-savings label with the model's value, left in the
     * layout's default colour.
     */
    private void bindRewards(View view, RewardUiModel uiModel) {
        TextView vTotalValue = view.findViewById(R.id.text_total_val);
        TextView vTotal = view.findViewById(R.id.text_total);
        vTotalValue.setText(uiModel.value);
        vTotal.setText(getContext().getString(R.string.checkout_shukran_savings));
    }


    /**
     * The nested view gets whatever callback is held at bind time, possibly null, and then the
     * model.
     */
    private void bindPayWithLoyalty(View view, LoyaltyPayViewModel uiModel){
        PayWithLoyaltyViewAb payWithLoyaltyViewAb = view.findViewById(R.id.pay_using_loyalty_view);
        payWithLoyaltyViewAb.setCallback(callback);
        payWithLoyaltyViewAb.setData(uiModel);
    }

    /**
     * Rebuilds the whole list. A null or empty list leaves the layout empty. Each row is added
     * before it is bound, so lines that a binder appends to this layout come right after their own
     * row.
     */
    public void setItems(ArrayList<HomeItem> items) {
        removeAllViews();
        if (items != null && items.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (HomeItem uiItem : items) {
                // Inflating against this parent gives the row its LinearLayout params without
                // attaching it; addView on the next line attaches it.
                View itemView = inflater.inflate(uiItem.getViewType(), this, false);
                addView(itemView);
                bindItem(itemView, uiItem);
            }
        }
    }

    /**
     * Only has an effect after a total row has been bound in setItems; it makes the instalment
     * line visible and sets its text.
     */
    public void setInstalmentText(String txt) {
        if (instalmentView != null) {
            instalmentView.setVisibility(VISIBLE);
            instalmentView.setText(txt);
        }
    }

    /**
     * Removes the instalment line from layout; calling it before any total row is bound does
     * nothing.
     */
    public void hideInstalmentText(){
        if (instalmentView != null) {
            instalmentView.setVisibility(GONE);
        }
    }

    /**
     * Applies the grey background only when the caller asks for it, the grey feature is on and
     * voucher names are hidden. It never clears the background, so a later false call leaves the
     * earlier colour in place.
     */
    public void setBgColor(boolean isGrrey) {
        if (isGrrey && AppConfig.isGreyBackgroundEnabled()) {
            if (!AppConfig.showVoucherName) {
                setBackgroundColor(getContext().getResources().getColor(R.color.checkout_address_color));
            }
        }
    }

    /**
     * Call before setItems so that pay-with-loyalty rows bound there receive this callback.
     */
    public void setCallback(ErrorActionCallback callback) {
        this.callback = callback;
    }
}
