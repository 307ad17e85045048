/*
 * Runs a list screen of product cards, info rows, basket messages, notifications and
 * recommendation rows built around items added to the basket. onCreate reads launch values from
 * arguments or saved state. onActivityCreated builds the dialog, preferences, layout manager and
 * adapter, then asks the presenter to load the collection. The presenter then calls back through
 * the CtcView methods to insert, append or update adapter rows, and adapter clicks return through
 * onItemAction, which maps each view id to a presenter call. The flags wasStopped and
 * addedToBasket link onStop, onResume, onPageShown and onAddedToBasketSuccess to decide what to
 * refresh when the screen comes back.
 */
package com.galnoto.dorrotro.ctc.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applications.lifestyle.R;
import com.bumptech.glide.Glide;
import com.galnoto.dorrotro.api.service.model.RecommendationList;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.commons.views.VariantSelector;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.components.MessageDialog;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.ctc.adapter.CtcAdapter;
import com.galnoto.dorrotro.ctc.contract.CtcPresenter;
import com.galnoto.dorrotro.ctc.contract.CtcView;
import com.galnoto.dorrotro.ctc.listeners.CtcListener;
import com.galnoto.dorrotro.ctc.model.CtcAnalytics;
import com.galnoto.dorrotro.ctc.model.CtcInfoItem;
import com.galnoto.dorrotro.ctc.model.CtcItem;
import com.galnoto.dorrotro.ctc.model.CtcMessage;
import com.galnoto.dorrotro.ctc.model.CtcNotification;
import com.galnoto.dorrotro.ctc.model.CtcProductDetails;
import com.galnoto.dorrotro.ctc.presenter.CtcPresenterImpl;
import com.galnoto.dorrotro.databinding.CtcFragmentBinding;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.home.model.HomeRecommendationItem;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.viewinterfaces.ActivityHost;

import java.util.ArrayList;

public class CompleteTheCollectionFragment extends BaseFragment implements CtcView, ErrorActionCallback,
        CtcListener {
    /**
     * Inflated in onCreateView and set to null in onDestroyView, so anything that touches binding
     * must run between those two callbacks.
     */
    private CtcFragmentBinding binding;
    /**
     * The launch values below are read in onCreate, written back in onSaveInstanceState and passed
     * to presenter.loadCollection.
     */
    private String productCode;
    private String productStrandsCode;
    private String addedProduct;
    private String productName;
    private String sku;
    private CtcAdapter adapter;
    private CtcPresenter presenter;
    private MessageDialog messageDialog;
    private AppPreferences config;
    /**
     * Defaults to true when the argument is missing. It chooses the first title in onCreateView.
     * On save, the value comes from presenter.isFromViewAll() rather than this field.
     */
    private boolean isFromViewAll;
    private String selectedCityIso;
    /**
     * Set only by onAddedToBasketSuccess. While true, onPageShown may refresh after the add and
     * onResume skips refreshCollection. onResume clears it after a stop.
     */
    private boolean addedToBasket;
    /**
     * Set in onStop so that onResume runs its refresh block only when coming back from a stop, not
     * on the first resume.
     */
    private boolean wasStopped;
    /**
     * Kept as a field so that showSizeSelectionError can scroll the list to a given row.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Links the login launch in openFavourite to the result check in onActivityResult.
     */
    private int requestCode = 1;

    private void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The title is changed only when the host activity implements ActivityHost. For any other host
     * the call does nothing.
     */
    private void showTitle(String title) {
        if (getActivity() != null && getActivity() instanceof ActivityHost) {
            (((ActivityHost) getActivity()).getToolbarManager()).setTitle(title);
        }
    }

    /**
     * Expects a HomeRecommendationItem with at least one product. The first product opens details
     * with its own source and position.
     */
    private void onSectionClick(HomeItem item) {
        Product2 heroProduct = ((HomeRecommendationItem) item).products.get(0);
        openProductDetails(heroProduct.code, heroProduct.variantCode, heroProduct.source, heroProduct.position);
    }

    /**
     * The continue-shopping button is shown and wired only on tablets. On other devices it is
     * hidden.
     */
    private void setupContinueButton() {
        boolean shouldShow = DeviceUtils.isTablet();
        if (shouldShow) {
            binding.continueShoppingButton.setVisibility(View.VISIBLE);
            binding.continueShoppingButton.setOnClickListener((view -> onContinueClicked(view)));
        } else {
            binding.continueShoppingButton.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the base product code as the variant, a fixed "pdp" source and position 0.
     */
    private void onProductImageClick(HomeItem item) {
        CtcProductDetails productDetails = ((CtcItem) item).productDetails;
        openProductDetails(productDetails.productCode, productDetails.product.baseProduct.code, "pdp", 0);
    }

    private void onNoInternetRetry(View view) {
        presenter.retry();
    }

    private void onApiErrorHome(View view) {
        goToHome();
    }

    private void onContinueClicked(View view) {
        continueShopping();
    }

    /**
     * Replaces the whole adapter, so every existing row is dropped. With false, the existing views
     * are not forcibly recycled before the swap. This runs at startup and from rebuildAdapter.
     */
    private void setupAdapter() {
        adapter = new CtcAdapter(getFragmentManager(), null, this);
        binding.recyclerView.swapAdapter(adapter, false);
    }

    private void onCheckout() {
        openBasket();
    }

    /**
     * The LOGIN preference picks the path: the logged-in path sends the stored EMAIL and session
     * id, and the guest path sends only the id. The progress view is shown before either request.
     */
    @Override
    public void addToBasketById(int productId) {
        if (!isViewAlive()) return;
        showProgressView();
        if (config.getBoolean("LOGIN")) {
            presenter.addToBasketForUser(config.getString("EMAIL"), AppUtils.getSessionId(), productId);
        } else {
            presenter.addToBasketAsGuest(productId);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if (isAdded()) {
            messageDialog.showError(errorMessage);
        }
    }


    @Override
    public void updateItemCount(int position, int type) {
        if (!isViewAlive()) return;
        adapter.notifyItemChanged(position, type);
    }

    @Override
    public void onItemSelectedForBasket(String id, String sku) {
        // openProduct repeats the view-alive check, and the progress view shown here stays until
        // something hides it.
        if (!isViewAlive()) return;
        showProgressView();
        openProduct(id, sku);
    }

    /**
     * The added-to-basket title is set, and the analytics row goes to the top of the list rather
     * than the end.
     */
    @Override
    public void onAddedToBasket(CtcAnalytics analytics) {
        if (!isViewAlive()) return;
        showTitle(getString(R.string.ctc_added_to_basket));
        adapter.insertItem(0, analytics);
    }

    @Override
    public void showServerDownError() {
        Toast.makeText(getContext(), R.string.error_server_down_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openProduct(String id, String sku) {
        if (!isViewAlive()) return;
        if (config.getBoolean("LOGIN")) {
            AppUtils.openProductForUser(id, sku);
        } else {
            AppUtils.openProductForGuest(id, sku);
        }
    }

    @Override
    public void showItems(ArrayList<CtcItem> productDetailsArrayList) {
        if (!isViewAlive()) return;
        adapter.setItems(productDetailsArrayList);
    }

    @Override
    public void showIdentifierError() {
        if (!isViewAlive()) return;
        showErrorMessage(getString(R.string.error_identifier));
    }

    @Override
    public void updateItemAt(int position, int count) {
        if (!isViewAlive()) return;
        adapter.notifyItemChanged(position, count);
    }

    @Override
    public void addNotification(CtcNotification notification) {
        if (!isViewAlive()) return;
        adapter.appendItem(notification);
    }

    /**
     * Hides every listed menu item except basket, which stays visible.
     */
    public void configureToolbarActions() {
        if (getBaseActivity() != null) {
            getBaseActivity().setMenuItemVisible("searchBlack", false);
            getBaseActivity().setMenuItemVisible("searchWhite", false);
            getBaseActivity().setMenuItemVisible("share", false);
            getBaseActivity().setMenuItemVisible("basket", true);
            getBaseActivity().setMenuItemVisible("addaddress", false);
            getBaseActivity().setMenuItemVisible("switch", false);
        }
    }

    @Override
    public void onPageShown() {
        // Refreshes only when rows are already loaded and an add has just happened. With an empty
        // adapter or no add, nothing happens.
        if (adapter != null && adapter.getItemCount() > 0 && addedToBasket) {
            presenter.refreshAfterAdd();
        }
    }

    @Override
    public HomeItem getFirstItem() {
        return adapter.getItem(0);
    }

    @Override
    public void addCustomerAlsoViewed(RecommendationList recommendationList) {
        if (!isViewAlive()) return;
        // The configured heading wins when it is non-empty, and otherwise the string resource is
        // used. The row is always appended at the end with its header shown.
        String customerAlsoViewedHeading = AppConfig.customerAlsoViewedTitle;
        recommendationList.title = TextUtils.isEmpty(customerAlsoViewedHeading) ? getString(R.string.customer_also_viewed) : customerAlsoViewedHeading;
        recommendationList.showHeader = true;
        adapter.appendItem(new HomeRecommendationItem(recommendationList));
    }

    @Override
    public void onBasketCountChanged(int count) {
        if (!isViewAlive()) return;
        updateBasketBadge("basket", count);
    }

    @Override
    public void addInfoItem(CtcInfoItem item) {
        if (!isViewAlive()) return;
        adapter.appendItem(item);
    }

    @Override
    public void showEmptyState(String message) {
        if (!isViewAlive()) return;
        showView(3);
    }

    @Override
    public void onBasketMessage(CtcMessage ctcMessage) {
        if (!isViewAlive()) return;
        // A header message sets the title to productName and is inserted at row 0. Any other
        // message is appended at the end.
        if (ctcMessage.isHeader) {
            showTitle(productName);
            adapter.insertItem(0, ctcMessage);
        } else {
            adapter.appendItem(ctcMessage);
        }
    }

    @Override
    public String getProductName() {
        return productName;
    }

    @Override
    public void showTimeoutError() {
        Toast.makeText(getContext(), R.string.error_timeout_label, Toast.LENGTH_LONG).show();
    }

    @Override
    public void addYouMayLike(RecommendationList recommendationList) {
        if (!isViewAlive()) return;
        // Same title rule as addCustomerAlsoViewed: the AppConfig value if it is non-empty, else
        // the resource.
        String youMayAlsoLike = AppConfig.youMayAlsoLikeTitle;
        recommendationList.title = TextUtils.isEmpty(youMayAlsoLike) ? getString(R.string.you_may_also_like) : youMayAlsoLike;
        recommendationList.showHeader = true;
        adapter.appendItem(new HomeRecommendationItem(recommendationList));
    }

    @Override
    public void showContentView() {
        if (!isViewAlive()) return;
        showView(1);
    }

    @Override
    public void onItemAction(View view, HomeItem item) {
        // Dispatches by the clicked view's id. The cast of item depends on the branch: CtcItem for
        // card controls, VariantSelector for the spinners and textAddToBasket, and
        // HomeRecommendationItem via onSectionClick for the section containers.
        switch (view.getId()) {
            case R.id.color_card_image:
                CtcItem ctcItemColor = ((CtcItem) item);
                // The colour index travels as the view's tag under tag_pdp_adapter_view.
                // onColorChanged then reads selectedVariant after selectColor has returned, so it
                // sees whatever selectColor stored.
                presenter.selectColor((Integer) view.getTag(R.id.tag_pdp_adapter_view), ctcItemColor.productDetails.id);
                presenter.onColorChanged(ctcItemColor.productDetails.selectedVariant, ctcItemColor.productDetails.id);
                break;
            case com.facebook.applinks.R.id.title:
            case R.id.image:
                onProductImageClick(item);
                break;
            case R.id.size_guide:
                CtcItem ctcItemSizeGuide = ((CtcItem) item);
                presenter.openSizeGuide(ctcItemSizeGuide.productDetails.id, ctcItemSizeGuide.productDetails.product.sizeGuide);
                break;
            case R.id.spinnerColor:
                VariantSelector variantOptionsColor = (VariantSelector) item;
                presenter.selectColor(variantOptionsColor.getColorPosition(), variantOptionsColor.getProductId());
                break;
            case R.id.spinnerSize:
                VariantSelector variantOptionsSize = (VariantSelector) item;
                presenter.selectSize(variantOptionsSize.getSizePosition(), variantOptionsSize.getProductId());
                break;
            case R.id.np_size_card_sizeentry_rbtn:
                CtcItem ctcItemSizeCard = ((CtcItem) item);
                // Here the size index is the view's plain tag, not a keyed tag. onSizeChanged runs
                // after selectSize, as in the colour branch.
                presenter.selectSize((Integer) view.getTag(), ctcItemSizeCard.productDetails.id);
                presenter.onSizeChanged(ctcItemSizeCard.productDetails.selectedVariant, ctcItemSizeCard.productDetails.id);
                break;
            case R.id.fav_icon:
                CtcItem ctcItemFavIcon = ((CtcItem) item);
                // Passes the current favourite flag and the product id, which the presenter uses
                // to toggle.
                presenter.toggleFavourite(ctcItemFavIcon.productDetails.productCode, ctcItemFavIcon.productDetails.product.favourite, ctcItemFavIcon.productDetails.id);
                break;
            case R.id.textAddToBasket:
                VariantSelector variantOptionsAddToBasket = (VariantSelector) item;
                presenter.addToBasket(variantOptionsAddToBasket.getSelectedVariant(), variantOptionsAddToBasket.getProductId(), variantOptionsAddToBasket.getQuantity());
                break;
            case R.id.left_container:
            case R.id.right_container:
                onSectionClick(item);
                break;
            case R.id.continueShoppingBtn:
                continueShopping();
                break;
            case R.id.addAllToBasket:
                presenter.addAllToBasket();
                break;
            case R.id.checkoutNowBtn:
                onCheckout();
                break;
            case R.id.basketButton:
                CtcItem basketCtcItem = ((CtcItem) item);
                // Adds with the card's own selected variant and quantity, unlike textAddToBasket,
                // which reads them from the VariantSelector.
                presenter.addToBasket(basketCtcItem.productDetails.selectedVariant, basketCtcItem.productDetails.id, basketCtcItem.productDetails.product.quantity);
                break;
            default:
                break;
        }
    }

    @Override
    public void showListView() {
        if (!isViewAlive()) return;
        showView(1);
    }

    @Override
    public void rebuildAdapter() {
        if (!isViewAlive()) return;
        setupAdapter();
    }

    @Override
    public void resetAdapterScroll() {
        if (!isViewAlive()) return;
        // Removes the first row of the list.
        adapter.removeItem(0);
    }

    @Override
    public void hideLoading() {
        if (isAdded()) {
            hideProgressView();
        }
    }

    @Override
    public CtcItem findProductItem(int position, int productId) {
        // Fast path: if position is in range, holds a CtcItem and productId is not -1, only that
        // row is checked. A mismatch returns null without scanning. For example, position 2 with
        // productId 7, where row 2 has id 5, gives null.
        if ((position >= 0 && position < adapter.getItemCount()) && (adapter.getItem(position) instanceof CtcItem) && (productId != -1)) {
            CtcItem productDetails = (CtcItem) adapter.getItem(position);
            if (productDetails.productDetails.id == productId) {
                productDetails.position = position;
                return productDetails;
            }
        } else {
            // Reached when position is out of range, the row is not a CtcItem, or productId is -1.
            // The first CtcItem whose id equals productId wins, and its index is stored in
            // position.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i) instanceof CtcItem) {
                    CtcItem ctcItem = (CtcItem) adapter.getItem(i);
                    if (ctcItem.productDetails.id == productId) {
                        ctcItem.position = i;
                        return ctcItem;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void showLoading() {
        if (isAdded()) {
            showProgressView();
        }
    }

    @Override
    public CtcMessage getLastBasketMessage() {
        // Only the last row is inspected. A CtcMessage at any other row is not returned.
        if (adapter.getItem(adapter.getItemCount() - 1) instanceof CtcMessage) {
            CtcMessage ctcMessage = (CtcMessage) adapter.getItem(adapter.getItemCount() - 1);
            ctcMessage.position = adapter.getItemCount() - 1;
            return ctcMessage;
        }
        return null;
    }

    @Override
    public void openFavourite(String productCode, int position) {
        if (!isViewAlive()) return;
        // Sends the product code and list position through the login screen so that
        // onActivityResult can finish the favourite toggle afterwards.
        Intent loginIntent = IntentHelper.getLoginIntent(getContext());
        loginIntent.putExtra("name", "favourite");
        loginIntent.putExtra("favoriteProductCode", productCode);
        loginIntent.putExtra("info", position);
        startActivityForResult(loginIntent, requestCode);
    }

    @Override
    public CtcInfoItem findInfoItem(int position) {
        // Unlike findProductItem, there is no id to match. If the row at position is not a
        // CtcInfoItem, the first CtcInfoItem in the list is returned instead, with its index
        // recorded.
        if ((position >= 0 && position < adapter.getItemCount()) && (adapter.getItem(position) instanceof CtcInfoItem)) {
            CtcInfoItem ctcItem = (CtcInfoItem) adapter.getItem(position);
            ctcItem.position = position;
            return ctcItem;
        }

        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof CtcInfoItem) {
                CtcInfoItem ctcItem = (CtcInfoItem) adapter.getItem(i);
                ctcItem.position = i;
                return ctcItem;
            }
        }
        return null;
    }

    @Override
    public void showNoInternetError() {
        Toast.makeText(getContext(), R.string.toast_no_internet, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and preferences must exist before loadCollection, because callbacks such as
        // showErrorMessage and addToBasketById use them. The layout manager and adapter are set up
        // first for the same reason: loading appends rows to the adapter.
        messageDialog = new MessageDialog(getContext());
        config = new AppPreferences(getContext());
        configureToolbarActions();
        setupLayoutManager();
        setupAdapter();
        setupContinueButton();
        presenter.loadCollection(productCode, productStrandsCode, isFromViewAll, selectedCityIso, addedProduct, sku);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both extras arrived with usable values. An empty code or position -1
        // leaves things unchanged. The flag passed is false, and the third argument is the list
        // position, whereas onItemAction passes the product id there.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            String productCode = "";
            int position = -1;
            if (data.hasExtra("favoriteProductCode"))
                productCode = data.getStringExtra("favoriteProductCode");
            if (data.hasExtra("info"))
                position = data.getIntExtra("info", -1);
            if (!TextUtils.isEmpty(productCode) && (position != -1)) {
                presenter.toggleFavourite(productCode, false, position);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created only once per instance, so a second onCreate on the same object
        // keeps it.
        if (presenter == null)
            presenter = new CtcPresenterImpl(this);

        // Arguments are passed either directly or nested under "extraBundle"
        Bundle bundle = null;
        // Tablets receive the values directly in the arguments. Other devices receive them nested
        // under "extraBundle", and if that bundle is missing no launch values are read.
        if (DeviceUtils.isTablet()) {
            bundle = getArguments();
        } else if (getArguments() != null) {
            bundle = getArguments().getBundle("extraBundle");
        }
        if (bundle != null) {
            productCode = bundle.getString("productCode", "");
            productStrandsCode = bundle.getString("productStrandsCode", "");
            isFromViewAll = bundle.getBoolean("isFromViewAll", true);
            selectedCityIso = bundle.getString("selectedCityIso", "");
            addedProduct = bundle.getString("addedProduct", "");
            productName = bundle.getString("productName", "");
            // productCode is read first so that it can serve as the default sku.
            sku = bundle.getString("sku", productCode);
            if (bundle.containsKey("youmaylike") && (bundle.getParcelable("youmaylike") != null)) {
                presenter.setYouMayLike(bundle.getParcelable("youmaylike"));
            }
            if (bundle.containsKey("customerAlsoViewed") && (bundle.getParcelable("customerAlsoViewed") != null)) {
                presenter.setCustomerAlsoViewed(bundle.getParcelable("customerAlsoViewed"));
            }
        }
        // isFromViewAll is restored separately because it is keyed on its own name, apart from the
        // productCode group below.
        if (savedInstanceState != null && savedInstanceState.containsKey("isFromViewAll")) {
            isFromViewAll = savedInstanceState.getBoolean("isFromViewAll");
        }
        // Saved state overrides the argument values. sku again falls back to the just-restored
        // productCode.
        if (savedInstanceState != null && savedInstanceState.containsKey("productCode")) {
            productCode = savedInstanceState.getString("productCode", "");
            productStrandsCode = savedInstanceState.getString("productStrandsCode", "");
            selectedCityIso = savedInstanceState.getString("selectedCityIso", "");
            addedProduct = savedInstanceState.getString("addedProduct", "");
            productName = savedInstanceState.getString("productName", "");
            sku = savedInstanceState.getString("sku", productCode);
        }
        // After clearing, a recreated fragment finds no launch values in its arguments and depends
        // on onSaveInstanceState for them.
        if (getArguments() != null) {
            getArguments().clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The options menu is enabled only off tablets.
        boolean orderSummaryTest = DeviceUtils.isTablet();
        setHasOptionsMenu(!orderSummaryTest);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ctc, container, false);
        // Entering from view-all shows the product name, and any other entry shows the
        // added-to-basket title. The toolbar title set next is always the added-to-basket text.
        showTitle(isFromViewAll ? productName : getString(R.string.ctc_added_to_basket));
        setToolbarTitle(getString(R.string.ctc_added_to_basket));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the binding reference and clears Glide's memory cache before the view is torn
        // down.
        binding = null;
        Glide.get(getContext()).clearMemory();
        super.onDestroyView();
    }

    @Override
    public void onDynamicViewCreated(View view, int viewType) {
        super.onDynamicViewCreated(view, viewType);
        // The retry and go-home buttons exist only in some dynamic layouts, so each listener is
        // attached only when the view is found.
        View retryView = view.findViewById(R.id.noInternetTryAgain);
        if (retryView != null) {
            retryView.setOnClickListener(this::onNoInternetRetry);
        }
        View homeView = view.findViewById(R.id.apiErrorTakeMeHome);
        if (homeView != null) {
            homeView.setOnClickListener(this::onApiErrorHome);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, stop then resume after a successful add: the title and basket count
        // refresh, refreshCollection is skipped because addedToBasket is true, and both flags
        // reset. Without an add, a non-empty list is refreshed.
        if (wasStopped) {
            showTitle(productName);
            presenter.refreshBasketCount();
            if (adapter != null && adapter.getItemCount() > 0 && !addedToBasket) {
                presenter.refreshCollection();
            }
            wasStopped = false;
            addedToBasket = false;
        }
        AnalyticsTracker.trackScreen("Added to Basket");

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // isFromViewAll comes from the presenter, and the other values come from this fragment's
        // fields.
        outState.putBoolean("isFromViewAll", presenter.isFromViewAll());
        outState.putString("productCode", productCode);
        outState.putString("productStrandsCode", productStrandsCode);
        outState.putString("selectedCityIso", selectedCityIso);
        outState.putString("addedProduct", addedProduct);
        outState.putString("productName", productName);
        outState.putString("sku", sku);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    public void continueShopping() {
        if (!isViewAlive()) return;
        goBack();
    }

    @Override
    public void openAccountPage() {
        if (!isViewAlive()) return;
        AppUtils.launchAccount(getContext(), "true");
    }

    @Override
    public void showSizeSelectionError(int position, int color) {
        if (!isViewAlive()) return;
        // The second argument is used as the pixel offset from the top for the row at position.
        messageDialog.showMessage(getString(R.string.please_select_sizes));
        layoutManager.scrollToPositionWithOffset(position, color);
    }

    @Override
    public void showMaxLimitError(String message) {
        if (!isViewAlive()) return;
        // The text shown comes from AppConfig.messageMap under a fixed key.
        showErrorMessage(AppConfig.messageMap.get("addToBasket_maximum_limit_ErrorMessage"));
    }

    @Override
    public void showLowStockError() {
        if (!isViewAlive()) return;
        showErrorMessage(getString(R.string.product_low_stock));
    }

    @Override
    public void showGenericError() {
        Toast.makeText(getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAddedToBasketSuccess() {
        if (!isViewAlive()) return;
        // Setting the flag before leaving makes the next onResume skip refreshCollection and lets
        // onPageShown refresh. onCheckout then opens the basket.
        addedToBasket = true;
        Toast.makeText(getContext(), R.string.added_to_basket, Toast.LENGTH_LONG).show();
        onCheckout();
    }
}
