/*
 * Runs the billing step of checkout. onCreate inflates the checkout_billing layout and starts a
 * CheckoutPresenter, which calls back through CheckoutView to fill the address or store section,
 * shipping speed, order review, voucher, gift card, coupon and totals. Place-order taps go back to
 * the presenter. showStoreSection builds a ComponentHandler from ComponentFactory for the payment
 * component, and many callbacks forward to it. Some of those callbacks check for a null handler
 * and others assume showStoreSection has already run. Cart id and token arrive in a sticky
 * EventBus ErrorMessageEvent while the activity is registered between onStart and onStop, and
 * ClickCollectManager's buy-now flag switches colours, toolbar and post-order navigation.
 */
package com.galnoto.dorrotro.checkout.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.model.AddressModel;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.authorization.view.WebPageActivity;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.product.domain.model.Offers;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.checkout.adapter.ConceptViewHolder;
import com.galnoto.dorrotro.checkout.adapter.ShukranViewHolder;
import com.galnoto.dorrotro.checkout.contract.CheckoutView;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.checkout.model.Product;
import com.galnoto.dorrotro.checkout.model.CartHolder;
import com.galnoto.dorrotro.checkout.model.ErrorMessageEvent;
import com.galnoto.dorrotro.checkout.orderreview.model.BillingResponseModel;
import com.galnoto.dorrotro.checkout.orderreview.model.OrderReviewItem;
import com.galnoto.dorrotro.checkout.orderreview.model.ProductInfoItem;
import com.galnoto.dorrotro.checkout.orderreview.view.OrderReviewViewHolder;
import com.galnoto.dorrotro.checkout.orderreview.view.ProductInfoViewHolder;
import com.galnoto.dorrotro.checkout.presenter.CheckoutPresenter;
import com.galnoto.dorrotro.checkout.viewmodel.ConceptData;
import com.galnoto.dorrotro.checkout.viewmodel.CouponData;
import com.galnoto.dorrotro.checkout.viewmodel.GiftCardData;
import com.galnoto.dorrotro.checkout.viewmodel.ShukranData;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.component.ComponentFactory;
import com.galnoto.dorrotro.component.handler.ComponentHandler;
import com.galnoto.dorrotro.component.listener.ComponentCallback;
import com.galnoto.dorrotro.component.model.ComponentModel;
import com.galnoto.dorrotro.components.MessageDialog;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.AddressBlockBinding;
import com.galnoto.dorrotro.databinding.AddressItemBinding;
import com.galnoto.dorrotro.databinding.CheckoutBillingBinding;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.OrderDetailMapper;
import com.galnoto.dorrotro.myaccount.orderdetail.model.PaymentInfo;
import com.galnoto.dorrotro.myaccount.view.AddCardActivity;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.BitmapUtils;
import com.galnoto.dorrotro.utils.ClickableTextUtils;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.utils.extensions.ViewExtensions;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.view.utils.DialogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's CheckoutView, the payment component's ComponentCallback and the click
 * listener for the place-order button and section change buttons. It also takes terms-link clicks
 * through ClickableTextListener and actions from the voucher, gift card, coupon, shukran and top
 * banner views through ErrorActionCallback.
 */
public class CheckoutBillingActivity extends MasterActivity implements CheckoutView, ComponentCallback, View.OnClickListener, ClickableTextUtils.ClickableTextListener,
        ErrorActionCallback {


    /**
     * Assigned in onCreate; setupViews and nearly every view callback dereference it, so none of
     * them may run before onCreate.
     */
    private CheckoutBillingBinding binding;
    private CheckoutPresenter presenter;
    /**
     * Copied from the sticky ErrorMessageEvent in onEvent and handed to the presenter together
     * with cartId.
     */
    private String cartToken;
    /**
     * Null until showStoreSection runs, and replaced, possibly with null, each time it runs.
     * Callbacks without a null check, such as showLoader or onPlaceOrderClicked, depend on it
     * being set.
     */
    ComponentHandler handler;
    /**
     * Read only through isCollectMode; this class never assigns it after the initializer.
     */
    boolean collectMode = false;
    private String cartId;
    /**
     * Last sticky event received; bindCartSummary reads its title and description for the top
     * banner.
     */
    private ErrorMessageEvent errorEvent;

    /**
     * Set by the presenter through setProduct; openHomeAfterOrder uses its code to reopen the
     * product page after a buy-now order.
     */
    private Product product;

    /**
     * Remote overrides filled by applyPlaceOrderConfig; both stay null until that config supplies
     * non-empty values, and enablePlaceOrder and setPlaceOrderText fall back to defaults while
     * buttonText is empty.
     */
    private String buttonText, buttonColor;

    /**
     * Uses the view only for its window token; flags 0 asks the input method manager to hide the
     * keyboard however it was shown.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Called once from onCreate after the binding exists. It prepares toolbar and terms text,
     * paints the button black in buy-now mode and routes button taps to onClick.
     */
    private void setupViews() {
        setupToolbar();
        setupTermsText();

        if (ClickCollectManager.getInstance().isBuyNow()) {
            binding.placeOrderButton.setBackgroundColor(getResources().getColor(R.color.black));
        }
        binding.placeOrderButton.setOnClickListener(this);
        // Copies the store chosen in ClickCollectManager into the shared CartHolder;
        // onCardsChecked later picks showNoCards or showCards by whether this store is null.
        CartHolder.getInstance().store = ClickCollectManager.getInstance().getSelectedStore();
    }

    /**
     * Buy-now mode gets its own title, a black bar with white title and a close icon. Otherwise
     * the screen uses the checkout title and the standard back arrow.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (ClickCollectManager.getInstance().isBuyNow()) {
                toolbar.setTitle(getString(R.string.buy_now_title));
                toolbar.setBackgroundColor(getResources().getColor(R.color.app_black));
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            } else {
                toolbar.setTitle(getString(R.string.string_checkout));
                Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                // SRC_ATOP recolours only the arrow's opaque pixels, so the shape stays and the
                // colour becomes black.
                upArrow.setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        }
    }

    /**
     * Shared by showAddress and addStoreInfo, so the address and the click-and-collect store use
     * the same header, change button label and listener; the card background is only restyled when
     * a view is given.
     */
    private void bindAddressSection(View background, int title) {
        binding.addressSection.sectionTitle.setText(title);
        binding.addressSection.changeButton.setText(R.string.change);
        binding.addressSection.changeButton.setOnClickListener(this);

        if (background != null) {
            background.setBackground(getResources().getDrawable(R.drawable.blue_border_grey_fill));
        }
    }

    /**
     * Formats msg_checkout_shipping_tnc with two arguments and marks only the terms_and_conditions
     * text as a link; a tap on it reaches onLinkClicked, which compares against the same string.
     */
    private void setupTermsText() {
        String title = getResources().getString(R.string.terms_and_conditions);
        String string = getResources().getString(R.string.msg_checkout_shipping_tnc,
                getResources().getString(R.string.msg_checkout_shipping_terms), title);

        List<String> clickableTexts = new ArrayList<>();
        clickableTexts.add(title);

        ViewExtensions.setClickableText(binding.termsText, string,
                clickableTexts, this, true);
    }

    /**
     * A null or empty text hides the view with GONE, so an absent extra address line takes no
     * space.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * No null check: the handler must already exist from showStoreSection.
     */
    @Override
    public void showLoader() {
        handler.showLoader();
    }

    @Override
    public void trackEvent(String screenName, String event) {
        presenter.trackEvent(screenName, event);
    }

    /**
     * Quietly does nothing when no payment component has been created yet.
     */
    @Override
    public void refreshCart() {
        if (handler != null) {
            handler.refreshCart();
        }
    }

    @Override
    public void onCartError(ApiResponse error) {
        handler.onCartError(error);
    }

    @Override
    public Boolean isCollectMode() {
        return collectMode;
    }

    @Override
    public void openComponent(ComponentModel component) {
        presenter.openComponent(component);
    }

    @Override
    public void onNetworkError(ApiResponse error) {
        presenter.onNetworkError(error);
    }

    @Override
    public void hideOrderSummary() {
        if (handler != null) {
            handler.hideOrderSummary();
        }
    }

    @Override
    public void showVoucherMessage(String message) {
        handler.showVoucherMessage(message);
    }

    @Override
    public void openPaymentUrl(String htmlData, String paymentUrl, String mPassword, String merchantIdentifier, String accessCode) {
        presenter.openPaymentUrl(htmlData, paymentUrl, mPassword, merchantIdentifier, accessCode);
    }

    @Override
    public void hideDiscountRow() {
        if (handler != null) {
            handler.hideDiscountRow();
        }
    }

    /**
     * showMessage with false shows an error dialog; buy-now mode uses out_of_stock_error_message,
     * otherwise not_available_product.
     */
    @Override
    public void showOutOfStock() {
        showMessage(false, getString(ClickCollectManager.getInstance().isBuyNow() ?
                R.string.out_of_stock_error_message : R.string.not_available_product));
    }

    /**
     * Maps the billing response for the voucher view, with false as the mapper's second argument,
     * and registers this activity so voucher apply and remove actions arrive in onItemAction.
     */
    @Override
    public void showOrderReview(BillingResponseModel info) {
        OrderDetailMapper mapper = new OrderDetailMapper();
        binding.voucherView.setVoucherData(mapper.map(info, false));
        binding.voucherView.setCallBack(this);
    }

    /**
     * The custom colour is used only when both buttonText and buttonColor are non-empty. For
     * example, config with a title but no backgroundColor leaves buttonColor null, so the button
     * gets black in buy-now mode or colorAccent otherwise.
     */
    @Override
    public void enablePlaceOrder() {
        binding.placeOrderButton.setEnabled(true);
        if (ClickCollectManager.getInstance().isBuyNow()) {
            binding.placeOrderButton.setBackgroundColor(TextUtils.isEmpty(buttonText) || TextUtils.isEmpty(buttonColor) ? getResources().getColor(R.color.black) : Color.parseColor(buttonColor));
        } else {
            binding.placeOrderButton.setBackgroundColor(TextUtils.isEmpty(buttonText) || TextUtils.isEmpty(buttonColor) ? getResources().getColor(R.color.colorAccent) : Color.parseColor(buttonColor));
        }
    }

    /**
     * The value under placeOrderButtonText is cast unchecked to a JsonNode list, and only its
     * first element is read. The title comes from title_ar in an Arabic locale, else title_en.
     */
    @Override
    public void applyPlaceOrderConfig(HashMap<String, Object> configMap) {
        if (configMap.containsKey("placeOrderButtonText")) {
            Object placeOrderObj = configMap.get("placeOrderButtonText");
            List<JsonNode> placeOrderList = (List<JsonNode>) placeOrderObj;
            if (!ListUtils.isNullOrEmpty(placeOrderList) && placeOrderList.size() > 0) {
                TextView buttonTextView = findViewById(R.id.footer_button);

                if (LocaleUtils.isArabic()) {
                    // path returns a missing node whose asText is empty for an absent key, so a
                    // missing title leaves the label and buttonText unchanged; the assignment
                    // inside setText stores the same value in buttonText.
                    if (!TextUtils.isEmpty(placeOrderList.get(0).path("title_ar").asText()))
                        buttonTextView.setText(buttonText = placeOrderList.get(0).get("title_ar").asText());

                } else {
                    if (!TextUtils.isEmpty(placeOrderList.get(0).path("title_en").asText()))
                        buttonTextView.setText(buttonText = placeOrderList.get(0).get("title_en").asText());
                }

                // Color.parseColor takes forms like #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on others; here the colour goes onto footer_container
                // and is remembered for later button colouring.
                if (placeOrderList.get(0) != null && !TextUtils.isEmpty(placeOrderList.get(0).path("backgroundColor").asText())) {
                    buttonColor = placeOrderList.get(0).get("backgroundColor").asText();
                    findViewById(R.id.footer_container).setBackgroundColor(Color.parseColor(buttonColor));
                }
            }
        }

    }

    /**
     * Stores the first entry's isTabbyPayModeNeedToShow text in the static AppConfig field, so the
     * value is visible outside this screen once loaded.
     */
    @Override
    public void applyTabbyConfig(HashMap<String, Object> configMap) {
        if (configMap.containsKey("TabbyPaymentMode")) {
            Object placeOrderObj = configMap.get("TabbyPaymentMode");
            List<JsonNode> placeOrderList = (List<JsonNode>) placeOrderObj;
            if (!ListUtils.isNullOrEmpty(placeOrderList) && placeOrderList.size() > 0) {

                AppConfig.tabbyPayModeVisible = placeOrderList.get(0).get("isTabbyPayModeNeedToShow").asText();

            }
        }
    }

    /**
     * In the normal flow this opens BasketAddressPaymentActivity with gdmsOutOfStockError set and
     * leaves this activity on the stack. Buy-now mode instead returns RESULT_OK to its caller and
     * closes.
     */
    @Override
    public void navigateAfterStock() {
        if (!ClickCollectManager.getInstance().isBuyNow()) {
            Intent intent = new Intent(this, BasketAddressPaymentActivity.class);
            intent.putExtra("gdmsOutOfStockError", true);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPlaceOrderClicked() {
        handler.placeOrder();
    }

    @Override
    public void onDiscountChanged(float discount) {
        if (handler != null) {
            handler.applyDiscount(discount);
        }
    }

    /**
     * Shows the total row and shows the discount only for a value above zero. For example, 25.0
     * becomes " - " followed by formatPrice("25.0"); zero or less hides both label and value.
     */
    @Override
    public void showDiscount(BillingResponseModel info) {
        binding.cartSummary.totalRow.setVisibility(View.VISIBLE);

        if (info.cart.totalDiscounts.value > 0) {
            binding.cartSummary.discountLabel.setVisibility(View.VISIBLE);
            binding.cartSummary.discountValue.setVisibility(View.VISIBLE);
            binding.cartSummary.discountValue.setText(" - " + AppConfig.formatPrice(String.valueOf(info.cart.totalDiscounts.value)));
        } else {
            binding.cartSummary.discountLabel.setVisibility(View.GONE);
            binding.cartSummary.discountValue.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideTotalDiscount() {
        binding.cartSummary.discountLabel.setVisibility(View.GONE);
        binding.cartSummary.discountValue.setVisibility(View.GONE);
    }

    /**
     * Inflates with the container as parent but not attached, then gives the bundle root 16dp
     * margins on all sides. Tapping order_text_show flips item.expanded and rebinds the same
     * holder, which redraws the expanded or collapsed state.
     */
    @Override
    public void addOrderReviewBundle(OrderReviewItem item) {
        final View view = getLayoutInflater().inflate(item.getViewType(), binding.orderReviewContainer, false);
        int padding = BitmapUtils.dpToPx(16, this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, padding, padding, padding);
        view.findViewById(R.id.order_review_bundle_root).setLayoutParams(layoutParams);

        final OrderReviewViewHolder holder = new OrderReviewViewHolder(view, null);
        holder.bind(item);
        view.findViewById(R.id.order_text_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.expanded = !item.expanded;
                holder.bind(item);
            }
        });

        // Views are only appended here; nothing in this class removes them from
        // orderReviewContainer, so each call adds another bundle.
        binding.orderReviewContainer.setVisibility(View.VISIBLE);
        binding.orderReviewContainer.addView(view);
    }

    @Override
    public void onPaymentSelected() {
        handler.selectPayment();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * A null message shows nothing; true selects the success style and false the error style.
     */
    @Override
    public void showMessage(boolean val, String message) {
        if (message == null) return;
        MessageDialog dialog = new MessageDialog(this);

        if (val) {
            dialog.showSuccess(message);
        } else {
            dialog.showError(message);
        }
    }

    /**
     * Reuses the address row layout for the shipping speed, with divider, default badge and both
     * extra lines hidden. Each call appends another row to shippingSpeedContainer.
     */
    @Override
    public void showShippingSpeed(boolean isExpress) {
        AddressItemBinding shippingSpeedItemBinding = AddressItemBinding.inflate(getLayoutInflater());
        binding.shippingSpeedSection.getRoot().setVisibility(View.VISIBLE);
        binding.shippingSpeedSection.shippingSpeedRow.setVisibility(View.VISIBLE);
        binding.shippingSpeedSection.sectionTitle.setText(R.string.billing_shipping_speed);
        binding.shippingSpeedSection.changeButton.setText(R.string.change);
        binding.shippingSpeedSection.changeButton.setOnClickListener(this);
        shippingSpeedItemBinding.divider.setVisibility(View.GONE);
        shippingSpeedItemBinding.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        shippingSpeedItemBinding.contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        shippingSpeedItemBinding.defaultBadge.setVisibility(View.GONE);
        // Express uses AppConfig's sdd title and subtitle. Standard uses ClickCollectManager's
        // estimate text when showSpeedEstimate is on, or else the estimate days formatted into
        // delievery_estimation_days. Both branches fall back to stdDeliverySubtitle when the value
        // is empty.
        if (isExpress) {
            shippingSpeedItemBinding.titleText.setText(AppConfig.sddDeliveryTitle);
            shippingSpeedItemBinding.subtitleText.setText(AppConfig.sddDeliverySubtitle);
        } else {
            shippingSpeedItemBinding.titleText.setText(AppConfig.stdDeliveryTitle);

            if (AppConfig.showSpeedEstimate) {
                if (TextUtils.isEmpty(ClickCollectManager.getInstance().deliveryEstimate)) {
                    shippingSpeedItemBinding.subtitleText.setText(AppConfig.stdDeliverySubtitle);
                } else {
                    shippingSpeedItemBinding.subtitleText.setText(ClickCollectManager.getInstance().deliveryEstimate);
                }
            } else {
                if (TextUtils.isEmpty(ClickCollectManager.getInstance().getDeliveryEstimateDays())) {
                    shippingSpeedItemBinding.subtitleText.setText(AppConfig.stdDeliverySubtitle);
                } else {
                    shippingSpeedItemBinding.subtitleText.setText(String.format(getApplicationContext().getString(R.string.delievery_estimation_days), ClickCollectManager.getInstance().getDeliveryEstimateDays()));
                }
            }
        }
        /** Hide the extra lines of Address binding */
        shippingSpeedItemBinding.extraLineOne.setVisibility(View.GONE);
        shippingSpeedItemBinding.extraLineTwo.setVisibility(View.GONE);

        binding.shippingSpeedContainer.setVisibility(View.VISIBLE);
        binding.shippingSpeedContainer.addView(shippingSpeedItemBinding.getRoot());

    }

    /**
     * The decor view gives a token for the whole window, whichever child has focus; any exception
     * is printed and swallowed, so a failure never leaves this method.
     */
    @Override
    public void hideKeyboardFromWindow() {
        try {
            View focusView = this.getWindow().getDecorView();
            if (focusView != null) {
                hideKeyboard(focusView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one address card to addressContainer; the default badge follows
     * address.defaultAddress, and empty extra lines are hidden by setTextOrHide.
     */
    @Override
    public void showAddress(AddressModel address) {
        AddressItemBinding addressItemBinding = AddressItemBinding.inflate(getLayoutInflater());
        bindAddressSection(addressItemBinding.addressCard, R.string.checkout_address_header);

        addressItemBinding.divider.setVisibility(View.GONE);
        addressItemBinding.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if (address.defaultAddress) {
            addressItemBinding.defaultBadge.setVisibility(View.VISIBLE);
        } else {
            addressItemBinding.defaultBadge.setVisibility(View.GONE);
        }

        addressItemBinding.titleText.setText(address.displayName);
        addressItemBinding.subtitleText.setText(address.getFormattedAddress());
        setTextOrHide(addressItemBinding.extraLineOne, address.extraLine1);
        setTextOrHide(addressItemBinding.extraLineTwo, address.extraLine2);

        binding.addressSection.getRoot().setVisibility(View.VISIBLE);
        binding.addressContainer.addView(addressItemBinding.getRoot());
    }


    @Override
    public void onAddressError(ApiResponse error) {
        presenter.onAddressError(error);
    }

    /**
     * Passes pageId as the URL extra with FragTag StaticPage, the same extras onLinkClicked uses
     * for the terms page.
     */
    @Override
    public void openWebPage(String pageId) {
        Intent intent = new Intent(this, WebPageActivity.class);
        intent.putExtra("URL", pageId);
        intent.putExtra("FragTag", "StaticPage");
        startActivity(intent);
    }

    @Override
    public void hideTotalRow() {
        binding.cartSummary.totalRow.setVisibility(View.GONE);
    }

    /**
     * Empty title and a single OK button whose listener is null.
     */
    @Override
    public void showAlert(String message) {
        DialogHelper.showDialog(this, "",
                message,
                getResources().getString(R.string.ok), null);
    }

    /**
     * Same inflate-and-append pattern as addOrderReviewBundle, but uses FrameLayout parameters on
     * product_info_root and has no expand toggle.
     */
    @Override
    public void addProductInfo(ProductInfoItem item) {
        final View view = getLayoutInflater().inflate(item.getViewType(), binding.orderReviewContainer, false);
        int padding = BitmapUtils.dpToPx(16, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding, padding, padding, padding);
        view.findViewById(R.id.product_info_root).setLayoutParams(layoutParams);

        final ProductInfoViewHolder holder = new ProductInfoViewHolder(view);
        holder.bind(item);
        binding.orderReviewContainer.setVisibility(View.VISIBLE);
        binding.orderReviewContainer.addView(view);
    }

    @Override
    public void showToastResource(int messageId) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }


    /**
     * onClick calls this before presenter.placeOrder so the button cannot be tapped again while an
     * order is pending. enablePlaceOrder, refreshPlaceOrder, refreshPrice or a non-OK activity
     * result turn it back on.
     */
    @Override
    public void disablePlaceOrder() {
        binding.placeOrderButton.setEnabled(false);
        binding.placeOrderButton.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    /**
     * Outside buy-now, home opens with CLEAR_TOP. In buy-now mode with a product code, home opens
     * with fragment "/p/<code>", so code 123 gives "/p/123". In buy-now mode without a product
     * nothing opens, but RESULT_OK and finish still happen in every case.
     */
    @Override
    public void openHomeAfterOrder() {
        Intent intent;
        String url;
        if (!ClickCollectManager.getInstance().isBuyNow()) {
            intent = IntentHelper.getHomeIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (product != null && product.code != null) {
            url = "/p/" + product.code;
            intent = IntentHelper.getHomeIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fragment", url);
            startActivity(intent);
        }

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Dispatches on the id of the tapped view and casts data to the type that id implies; a
     * mismatched type would throw ClassCastException, and ids with no case are ignored.
     */
    @Override
    public void onItemAction(View view, HomeItem data) {
        switch (view.getId()) {
            case R.id.btn_apply_voucher:
                VoucherRequest voucherRequest = (VoucherRequest) data;
                presenter.applyVoucher(voucherRequest.value);
                break;
            case R.id.img_delete_promo:
                voucherRequest = (VoucherRequest) data;
                presenter.removeVoucher(voucherRequest.value);
                break;
            case R.id.btn_apply_gift_card:
                GiftCardData card = (GiftCardData) data;
                presenter.applyGiftCard(card.cardNumber, card.pin);
                break;
            case R.id.gift_card_remove:
                card = (GiftCardData) data;
                presenter.removeGiftCard(card.cardId);
                break;
            case R.id.shukranSeekBar:
                ShukranData shukranData = (ShukranData) data;
                presenter.redeemShukran(shukranData.points);
                break;
            // Removes the banner that bindCartSummary filled from the error event.
            case R.id.btn_cancel_top_banner:
                binding.topBanner.removeBanner();
                break;
        }
    }

    /**
     * Clears shukranContainer before adding, so only the newest section is shown. setTextSize(16)
     * is in sp, and padding is 16dp at the sides and top with 5dp under the heading.
     */
    @Override
    public void addShukranSection(ShukranData shukranData) {
        final View view = getLayoutInflater().inflate(shukranData.getViewType(), binding.shukranContainer, false);
        int padding = BitmapUtils.dpToPx(16, this);
        TextView textView = view.findViewById(R.id.payWithShukranTxt);
        textView.setPadding(0, 0, 0, BitmapUtils.dpToPx(5, this));
        textView.setTextSize(16);
        View shukranParent = view.findViewById(R.id.skukran_parent);
        view.findViewById(R.id.shukranRedeemRL).setPadding(0, padding, 0, 0);
        shukranParent.setPadding(padding, 0, padding, 0);
        ShukranViewHolder shukranViewHolder = new ShukranViewHolder(view, this);
        shukranViewHolder.bind(shukranData);
        binding.shukranContainer.removeAllViews();
        binding.shukranContainer.addView(view);
    }

    /**
     * showAppliedCards gets the inverse of the error flag.
     */
    @Override
    public void bindGiftCard(GiftCardData giftCard, boolean giftCardError) {
        binding.giftCardView.showAppliedCards(giftCard, !giftCardError);
        binding.giftCardView.setCallBack(this);
    }

    /**
     * Request code 333 ties the result to the card branch of onActivityResult.
     */
    @Override
    public void openAddCard() {
        Intent i = new Intent(this, AddCardActivity.class);
        i.putExtra("isCheckoutV2", true);
        i.putExtra("isCardPromotionFetchingRequired", false);
        startActivityForResult(i, 333);
    }

    @Override
    public void dismissProgress() {
        ProgressDialogUtils.dismiss();
    }

    /**
     * Resetting is the same as disabling: button off and grey.
     */
    @Override
    public void resetPlaceOrder() {
        disablePlaceOrder();
    }

    @Override
    public void onRetry() {
        if (handler != null) {
            handler.onRetry();
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissProgress();
    }

    @Override
    public void onAddressFailure(ApiResponse error) {
        presenter.onAddressError(error);
    }

    @Override
    public void showProgress() {
        ProgressDialogUtils.show(this);
    }

    @Override
    public void openTerms() {
        AppUtils.openPage(this, "true");
    }

    /**
     * Persists phone number and last name under the keys phNumber and lastName in AppPreferences.
     */
    @Override
    public void saveContactInfo(Order order) {
        AppPreferences appPreferences = new AppPreferences(getApplicationContext());
        appPreferences.putString("phNumber", order.phoneNumber);
        appPreferences.putString("lastName", order.lastName);
    }

    /**
     * Matches the tapped text case-insensitively against the terms title and opens the static
     * terms page with its own title extra; any other link text does nothing.
     */
    @Override
    public void onLinkClicked(String text) {
        String terms = getResources().getString(R.string.terms_and_conditions);
        if (terms.equalsIgnoreCase(text)) {
            Intent intent = new Intent(this, WebPageActivity.class);
            intent.putExtra(AppConstants.EXTRA_TITLE, getString(R.string.static_terms_conditions_title));
            intent.putExtra("URL", "/termsandconditions");
            intent.putExtra("FragTag", "StaticPage");
            startActivity(intent);
        }
    }

    /**
     * The VAT row follows AppConfig.showVatRow. The label switches to paypal_total_in_String when
     * the value's text starts with "$", otherwise it reads total; both format the value with
     * AppConfig.formatPrice.
     */
    @Override
    public void showTotal(BillingResponseModel info) {
        binding.cartSummary.totalRow.setVisibility(View.VISIBLE);
        binding.cartSummary.totalLabel.setVisibility(View.VISIBLE);
        binding.cartSummary.totalValue.setVisibility(View.VISIBLE);

        if (AppConfig.showVatRow) {
            binding.cartSummary.vatRow.setVisibility(View.VISIBLE);
        } else {
            binding.cartSummary.vatRow.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(String.valueOf(info.cart.totalPrice.value))) {
            if (!String.valueOf(info.cart.totalPrice.value).startsWith("$")) {
                binding.cartSummary.totalLabel.setText(getString(R.string.total));
                binding.cartSummary.totalValue.setText(AppConfig.formatPrice(String.valueOf(info.cart.totalPrice.value)));
            } else {
                binding.cartSummary.totalLabel.setText(getString(R.string.paypal_total_in_String));
                binding.cartSummary.totalValue.setText(AppConfig.formatPrice(String.valueOf(info.cart.totalPrice.value)));
            }
        }
    }

    @Override
    public void setPromoText(String text) {
        binding.voucherView.setPromoText(text);
    }

    @Override
    public void refreshPlaceOrder() {
        enablePlaceOrder();
    }

    /**
     * Empties storeContainer and builds a new billing component, so repeated calls replace the
     * previous handler. If the factory returns null, handler becomes null and the null-checked
     * callbacks turn into no-ops.
     */
    @Override
    public void showStoreSection(Boolean collectMode) {
        binding.storeContainer.setVisibility(View.VISIBLE);
        binding.storeContainer.removeAllViews();

        handler = ComponentFactory.create(this, ComponentFactory.BILLING_TYPE, this, null);
        if (handler != null) {
            binding.storeContainer.addView(handler.getView());
            handler.setCollectMode(ClickCollectManager.getInstance().getSelectedStore());
        }
    }

    /**
     * RESULT_OK for request 333 reads the card from add_card_extra, which stays null if absent,
     * tracks it and passes it to the handler. Every other result re-enables place order, including
     * any result for the 3-D Secure request 301. For example, backing out of 3-D Secure with
     * RESULT_CANCELED also calls onCardCancelled when a handler exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 333) {
            SavedCard card = null;
            if (data != null && data.hasExtra("add_card_extra")) {
                card = data.getParcelableExtra("add_card_extra");
            }

            if (handler != null) {
                AnalyticsUtils.trackEvent("My Account", "Payments", "Add Your Card");
                handler.onCardAdded(card);
            }
        } else if (handler != null) {
            enablePlaceOrder();
            handler.onCardCancelled();
        } else {
            enablePlaceOrder();
        }
    }

    /**
     * tv_add_address closes this screen. The button and footer_container both place an order,
     * after the button is disabled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                finish();
                break;
            case R.id.placeOrderButton:
            case R.id.footer_container:
                disablePlaceOrder();
                presenter.placeOrder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupViews and before any view callback, since all of them
        // touch it.
        binding = (CheckoutBillingBinding) DataBindingUtil.setContentView(this, R.layout.checkout_billing);
        presenter = new CheckoutPresenter(this, false);
        presenter.start();

        setupViews();
        AnalyticsUtils.trackScreen("Billing");
    }

    @Override
    protected void onDestroy() {
        // Clears the shared CartHolder, whose store setupViews filled, before the superclass
        // teardown.
        CartHolder.getInstance().clear();
        super.onDestroy();
    }

    /**
     * Sticky delivery hands over the last posted event as soon as onStart registers, even if it
     * was posted earlier. Removing it keeps the next registration after onStop from redelivering
     * it.
     */
    @Subscribe(sticky = true)
    public void onEvent(final ErrorMessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        errorEvent = event;

        cartId = event.cartId;
        cartToken = event.cartToken;
        // Cart info reaches the presenter only here, after the presenter.start in onCreate,
        // because registration happens in onStart.
        presenter.setCartInfo(cartId, cartToken);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up or close icon closes this screen without any result being set.
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Order - Billing");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; a non-sticky event posted while stopped never reaches
        // this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the click-and-collect store card with 16dp padding and the store's name, hours and
     * formatted address, and appends it to the same addressContainer that showAddress uses.
     */
    @Override
    public void addStoreInfo(CCStoreModel store) {
        int padding = BitmapUtils.dpToPx(16, this);
        AddressBlockBinding block = AddressBlockBinding.inflate(getLayoutInflater());
        bindAddressSection(block.storeCard, R.string.checkout_address_header_cnc);

        block.storeExtraRow.setVisibility(View.GONE);
        block.storeCard.setPadding(padding, padding, padding, padding);

        block.storeName.setText(store.getDisplayName());
        block.storeHours.setText(store.workingHours);
        block.storeAddress.setText(store.address.formattedAddress);

        binding.addressSection.getRoot().setVisibility(View.VISIBLE);
        binding.addressContainer.addView(block.getRoot());
    }

    /**
     * Quantity comes from the totelItem preference and is tracked with the order id before the
     * thank-you page opens with order and store. CLEAR_TOP and finish keep the user from going
     * back into billing.
     */
    @Override
    public void openThankYou(Order order, CCStoreModel storeModel) {
        AppPreferences prefs = new AppPreferences(AppController.getInstance());
        String qty = prefs.getString("totelItem");
        AnalyticsUtils.trackPurchase(qty, order.orderId);
        Intent intent = new Intent(this, ThankyouPageNewActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("click_collect_store_info", storeModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResumeSession() {
        if (handler != null) {
            handler.onResumeSession();
        }
    }

    @Override
    public void onSessionEnd() {
        if (handler != null) {
            handler.onSessionEnd();
        }
    }

    @Override
    public void showProgressDialog() {
        showProgress();
    }

    @Override
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTrackError(String error) {
        presenter.onTrackError(error);
    }

    /**
     * Fills the top banner from errorEvent, so onEvent must already have delivered an event.
     */
    @Override
    public void bindCartSummary() {
        binding.topBanner.showError(errorEvent.title, errorEvent.description);
        binding.topBanner.setCallBack(this);
    }

    /**
     * A price refresh re-enables place order with the current colour rules.
     */
    @Override
    public void refreshPrice() {
        enablePlaceOrder();
    }

    /**
     * The choice rests on whether CartHolder has a store, not on any card list; handler must
     * already exist.
     */
    @Override
    public void onCardsChecked() {
        if (CartHolder.getInstance().getStore() == null) {
            handler.showNoCards();
        } else {
            handler.showCards();
        }
    }

    /**
     * The HTML from order goes under myhtml and the htmlData argument under data. GDMS extras are
     * added only when message and products are both non-null, and voucher extras only when
     * non-null, while the OTP fields always go. Request 301 returns through the non-card branch of
     * onActivityResult.
     */
    @Override
    public void openThreeDSecure(String htmlData, CCStoreModel storeModel, Order order, String data, Boolean optimised) {
        Intent intent = new Intent(this, ThreeDSecureActivity.class);
        intent.putExtra("myhtml", order.htmlData);
        intent.putExtra("myurl", order.paymentUrl);

        intent.putExtra("paymentProvider", data);
        intent.putExtra("data", htmlData);
        intent.putExtra("optimised", optimised);

        if (storeModel != null) {
            intent.putExtra("click_collect_store_info", storeModel);
        }

        if (order.gdmsDeliveryMessage != null && order.gdmsProducts != null) {
            intent.putExtra("GDMS_PRODUCTS", order.gdmsProducts);
            intent.putExtra("gdmsDeliverymessage", order.gdmsDeliveryMessage);
        }


        if (order.allProducts != null) {
            intent.putExtra("ALL_PRODUCTS", order.allProducts);
        }

        if (order.voucherValue != null) {
            intent.putExtra("APPLIED_VOUCHER_VALUE", order.voucherValue);
        }

        if (order.voucherCode != null) {
            intent.putExtra("APPLIED_VOUCHER_CODE", order.voucherCode);
        }

        intent.putExtra("isOTPRequiredForOrder", order.otpRequired);
        intent.putExtra("phoneNumber", order.phoneNumber);
        intent.putExtra("otpCommunicationChannel", order.otpChannel);
        startActivityForResult(intent, 301);
    }

    @Override
    public void bindCoupon(CouponData coupon) {
        binding.couponView.bind(coupon);
        binding.couponView.setCallBack(this);
    }

    /**
     * Clears only shukranContainer; order review and concept views stay in place.
     */
    @Override
    public void clearProducts() {
        binding.shukranContainer.removeAllViews();
    }

    /**
     * Empties the voucher view filled by showOrderReview and setPromoText.
     */
    @Override
    public void hideEmptyState() {
        binding.voucherView.clear();
    }

    @Override
    public void onCartRefresh() {
        presenter.refreshCart();
    }

    /**
     * Empty bodies here and in onPaymentInfoLoaded, onOffersLoaded, onConfigLoaded and
     * onComponentLoaded mean these notifications have no effect on this screen.
     */
    @Override
    public void onCardsLoaded() {
        // leave blank
    }

    @Override
    public void onPaymentInfoLoaded(ArrayList<PaymentInfo> paymentInfo, Boolean a) {
        // leave blank
    }


    @Override
    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * border true puts the lock drawable at the start of the label, false removes all drawables. A
     * non-empty remote buttonText replaces the given text and also applies buttonColor to the
     * button.
     */
    @Override
    public void setPlaceOrderText(String text, boolean border) {
        if (border) {
            binding.placeOrderLabel.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.lock), null, null, null);
        } else {
            binding.placeOrderLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        binding.placeOrderLabel.setText(TextUtils.isEmpty(buttonText) ? text : buttonText);
        if (!TextUtils.isEmpty(buttonText))
            binding.placeOrderButton.setBackgroundColor(Color.parseColor(buttonColor));
    }

    @Override
    public void onOffersLoaded(ArrayList<Offers> response, boolean noOffer) {
        // leave blank
    }

    @Override
    public void onConfigLoaded(HashMap<String, String> configMap, String key, boolean loadBin) {
        // leave blank
    }

    @Override
    public void onComponentLoaded(Map<String, String> code, ComponentModel component) {
        // leave blank
    }



    /**
     * Appends a wrap-content concept image with margins of 16, 12, 15 and 4dp for left, top, right
     * and bottom; unlike the other appenders it leaves the container's visibility as it is.
     */
    @Override
    public void addConceptImage(ConceptData concept) {
        final View view = getLayoutInflater().inflate(concept.getViewType(), binding.orderReviewContainer, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(BitmapUtils.dpToPx(16, this), BitmapUtils.dpToPx(12, this), BitmapUtils.dpToPx(15, this), BitmapUtils.dpToPx(4, this));
        view.findViewById(R.id.concept_image).setLayoutParams(layoutParams);
        final ConceptViewHolder holder = new ConceptViewHolder(view);
        holder.bind(concept);
        binding.orderReviewContainer.addView(view);
    }

    /**
     * From here to the end of the class each override has an empty body, so the message, session,
     * card, address and status callbacks it receives change nothing on this screen.
     */
    @Override
    public void onMessage(String s) {
        // do nothing
    }

    @Override
    public void onRetryRequired() {
        // do nothing
    }

    @Override
    public void onFlagChanged(Boolean show) {
        // do nothing
    }

    @Override
    public void onCardSaved(SavedCard savedCard, boolean showProgressBar) {
        // do nothing
    }

    @Override
    public void onAddressSelected(AddressModel address) {
        // do nothing
    }

    @Override
    public void onError(String title) {
        // do nothing
    }

    @Override
    public void onWarning(String title) {
        // do nothing
    }

    @Override
    public void onInfo(String title) {
        // do nothing
    }


    @Override
    public void onSessionExpired() {
        // do nothing
    }

    @Override
    public void onPairReceived(String key, String value) {
        // do nothing
    }

    @Override
    public void onJsonResponse(final String url, final org.json.JSONObject response) {
        // do nothing
    }

    @Override
    public void onValueChanged(String key, Object value) {
        // do nothing
    }

    @Override
    public void onStatusChanged(String key, boolean success, String message) {
        // do nothing
    }
}
