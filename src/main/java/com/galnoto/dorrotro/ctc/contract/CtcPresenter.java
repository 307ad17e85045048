package com.galnoto.dorrotro.ctc.contract;

import com.galnoto.dorrotro.api.service.model.RecommendationList;

/** Complete the collection: the added product's collection, sizes picked per product, adding one or all to the basket. */
public interface CtcPresenter {

    void loadCollection(String productCode, String productStrandsCode, boolean isFromViewAll, String selectedCityIso,
                        String addedProduct, String sku);

    void retry();

    void refreshCollection();

    void refreshAfterAdd();

    void refreshBasketCount();

    boolean isFromViewAll();

    void setYouMayLike(RecommendationList recommendationList);

    void setCustomerAlsoViewed(RecommendationList recommendationList);

    void selectColor(int position, int productId);

    void onColorChanged(String selectedVariant, int productId);

    void selectSize(int position, int productId);

    void onSizeChanged(String selectedVariant, int productId);

    void openSizeGuide(int productId, String sizeGuide);

    void toggleFavourite(String productCode, boolean favourite, int productId);

    /** The product's picked size goes to the basket (no size picked: the shopper is asked for one). */
    void addToBasket(String selectedVariant, int productId, String quantity);

    void addToBasketForUser(String email, String sessionId, int productId);

    void addToBasketAsGuest(int productId);

    void addAllToBasket();
}
