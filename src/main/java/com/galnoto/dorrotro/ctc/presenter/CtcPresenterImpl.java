package com.galnoto.dorrotro.ctc.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.model.RecommendationList;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.product.data.ProductDataService;
import com.galnoto.dorrotro.bx2.product.domain.ProductDomainRepository;
import com.galnoto.dorrotro.bx2.product.domain.model.ProductV2;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.ctc.contract.CtcPresenter;
import com.galnoto.dorrotro.ctc.contract.CtcView;
import com.galnoto.dorrotro.ctc.model.CtcAnalytics;
import com.galnoto.dorrotro.ctc.model.CtcInfoItem;
import com.galnoto.dorrotro.ctc.model.CtcItem;
import com.galnoto.dorrotro.ctc.model.CtcMessage;
import com.galnoto.dorrotro.ctc.model.CtcProductDetails;
import com.galnoto.dorrotro.data.service.BasketService;
import com.galnoto.dorrotro.domain.interactor.main.BasketCountInteractor;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.product.contract.BasketView;
import com.galnoto.dorrotro.product.presenter.BasketPresenter;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Complete the collection: the other products of the added product's collection (the backend's "ctc"
 * recommendations), a size picked per product, and one or all of them added to the basket through
 * the basket's presenter, one after another.
 */
public class CtcPresenterImpl implements CtcPresenter, BasketView {

    private final CtcView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ProductDataService service = AppController.getInstance().getRetrofit().create(ProductDataService.class);
    private final BasketPresenter basket = new BasketPresenter(this);
    private final ProductDomainRepository favourites = new ProductDomainRepository(new AppPreferences(AppController.getInstance()));
    private final LinkedList<CtcItem> toAdd = new LinkedList<>();
    private String productCode;
    private String productStrandsCode;
    private boolean fromViewAll;
    private String selectedCityIso;
    private String addedProduct;
    private String sku;
    private RecommendationList youMayLike;
    private RecommendationList customerAlsoViewed;

    public CtcPresenterImpl(CtcView view) {
        this.view = view;
    }

    @Override
    public void loadCollection(String productCode, String productStrandsCode, boolean isFromViewAll, String selectedCityIso,
                               String addedProduct, String sku) {
        this.productCode = productCode;
        this.productStrandsCode = productStrandsCode;
        this.fromViewAll = isFromViewAll;
        this.selectedCityIso = selectedCityIso;
        this.addedProduct = addedProduct;
        this.sku = sku;
        if (productCode == null || productCode.isEmpty()) {
            view.showIdentifierError();
            view.showEmptyState(null);
            return;
        }
        view.showLoading();
        service.getRecommendations(productCode, "ctc").enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(Call<JsonNode> call, Response<JsonNode> response) {
                main.post(() -> answered(response));
            }

            @Override
            public void onFailure(Call<JsonNode> call, Throwable t) {
                main.post(() -> {
                    view.hideLoading();
                    view.showNoInternetError();
                });
            }
        });
    }

    private void answered(Response<JsonNode> response) {
        view.hideLoading();
        if (!response.isSuccessful() || response.body() == null) {
            view.showServerDownError();
            return;
        }
        List<ProductV2> products = JsonParser.getMapper().convertValue(response.body().path("products"),
                new TypeReference<List<ProductV2>>() {});
        ArrayList<CtcItem> items = new ArrayList<>();
        for (ProductV2 product : products) {
            CtcItem item = new CtcItem(new CtcProductDetails(items.size(), product));
            item.productDetails.product.favourite = favourites.isFavourite(product.getCode());
            items.add(item);
        }
        view.showContentView();
        view.showItems(items);
        if (!fromViewAll && addedProduct != null && !addedProduct.isEmpty()) {
            view.onBasketMessage(new CtcMessage(view.getProductName(), true));
        }
        view.addInfoItem(new CtcInfoItem());
        if (youMayLike != null) view.addYouMayLike(youMayLike);
        if (customerAlsoViewed != null) view.addCustomerAlsoViewed(customerAlsoViewed);
    }

    @Override
    public void retry() {
        loadCollection(productCode, productStrandsCode, fromViewAll, selectedCityIso, addedProduct, sku);
    }

    @Override
    public void refreshCollection() {
        view.rebuildAdapter();
        retry();
    }

    @Override
    public void refreshAfterAdd() {
        refreshBasketCount();
    }

    @Override
    public void refreshBasketCount() {
        new BasketCountInteractor(new BasketService()).execute(answer -> {
            view.onBasketCountChanged(BasketCountInteractor.totalUnitCount(answer));
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public boolean isFromViewAll() {
        return fromViewAll;
    }

    @Override
    public void setYouMayLike(RecommendationList recommendationList) {
        youMayLike = recommendationList;
    }

    @Override
    public void setCustomerAlsoViewed(RecommendationList recommendationList) {
        customerAlsoViewed = recommendationList;
    }

    /** A product comes in one colour here: its row stays as it is. */
    @Override
    public void selectColor(int position, int productId) {
    }

    @Override
    public void onColorChanged(String selectedVariant, int productId) {
        AnalyticsUtils.trackEvent("Complete the collection", "Colour", selectedVariant);
    }

    @Override
    public void selectSize(int position, int productId) {
        CtcItem item = view.findProductItem(-1, productId);
        if (item == null) return;
        item.productDetails.selectedVariant = item.productDetails.variantAt(position);
        view.updateItemAt(item.position, position);
    }

    @Override
    public void onSizeChanged(String selectedVariant, int productId) {
        AnalyticsUtils.trackEvent("Complete the collection", "Size", selectedVariant);
    }

    /** The size guide is on the product's page. */
    @Override
    public void openSizeGuide(int productId, String sizeGuide) {
        CtcItem item = view.findProductItem(-1, productId);
        if (item != null) view.openProduct(item.productDetails.productCode, item.productDetails.productCode);
    }

    @Override
    public void toggleFavourite(String productCode, boolean favourite, int productId) {
        CtcItem item = view.findProductItem(-1, productId);
        if (item == null) return;
        if (DeviceUtils.isGuestUser()) {
            view.openFavourite(productCode, productId);
            return;
        }
        item.productDetails.product.favourite = favourites.toggleFavourite(productCode);
        view.updateItemAt(item.position, 0);
    }

    @Override
    public void addToBasket(String selectedVariant, int productId, String quantity) {
        CtcItem item = view.findProductItem(-1, productId);
        if (item == null) return;
        if (selectedVariant == null) {
            view.showSizeSelectionError(item.position, 0);
            return;
        }
        toAdd.clear();
        toAdd.add(item);
        addNext();
    }

    @Override
    public void addAllToBasket() {
        toAdd.clear();
        for (int i = 0; i < 1000; i++) {
            CtcItem item = view.findProductItem(-1, i);
            if (item == null) break;
            if (item.productDetails.selectedVariant == null) {
                view.showSizeSelectionError(item.position, 0);
                return;
            }
            toAdd.add(item);
        }
        addNext();
    }

    private void addNext() {
        CtcItem item = toAdd.peek();
        if (item == null) {
            view.onAddedToBasketSuccess();
            return;
        }
        view.showLoading();
        basket.addItem(item.productDetails.selectedVariant, item.productDetails.product.quantity, selectedCityIso);
    }

    @Override
    public void addToBasketForUser(String email, String sessionId, int productId) {
        basket.addItemWithLogin(email, sessionId);
    }

    @Override
    public void addToBasketAsGuest(int productId) {
        basket.addItemAsGuest();
    }

    // The basket's presenter: the pick goes to the shopper's or the guest's basket, then the next one.

    @Override
    public void sendAddToBasket() {
        view.addToBasketById(toAdd.peek().productDetails.id);
    }

    @Override
    public void onBasketAdded() {
        view.hideLoading();
        CtcItem added = toAdd.poll();
        view.onAddedToBasket(new CtcAnalytics(added.productDetails.product.details.getName()));
        refreshBasketCount();
        addNext();
    }

    @Override
    public void onTrackingFinished(String entryId, String discount) {
        trackAddToBasket(entryId, discount);
    }

    @Override
    public void trackAddToBasket(String entryId, String discount) {
        AnalyticsUtils.trackEvent("Complete the collection", "Add to basket", entryId);
    }

    @Override
    public void hideLoader() {
        view.hideLoading();
    }

    @Override
    public void showInfo(String msg) {
        view.showErrorMessage(msg);
    }

    @Override
    public void showToast(String message) {
        toAdd.clear();
        view.hideLoading();
        view.showErrorMessage(message);
    }
}
