package com.galnoto.dorrotro.ctc.contract;

import com.galnoto.dorrotro.api.service.model.RecommendationList;
import com.galnoto.dorrotro.ctc.listeners.CtcListener;
import com.galnoto.dorrotro.ctc.model.CtcAnalytics;
import com.galnoto.dorrotro.ctc.model.CtcInfoItem;
import com.galnoto.dorrotro.ctc.model.CtcItem;
import com.galnoto.dorrotro.ctc.model.CtcMessage;
import com.galnoto.dorrotro.ctc.model.CtcNotification;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import java.util.ArrayList;

/** The complete-the-collection screen, as its presenter drives it. */
public interface CtcView extends CtcListener {

    void showLoading();

    void hideLoading();

    void showContentView();

    void showListView();

    void showEmptyState(String message);

    void showItems(ArrayList<CtcItem> items);

    void rebuildAdapter();

    void resetAdapterScroll();

    HomeItem getFirstItem();

    /** The product row of the product id; position is where it was last seen (-1: not known). */
    CtcItem findProductItem(int position, int productId);

    CtcInfoItem findInfoItem(int position);

    CtcMessage getLastBasketMessage();

    void updateItemAt(int position, int count);

    void updateItemCount(int position, int type);

    void addNotification(CtcNotification notification);

    void addInfoItem(CtcInfoItem item);

    void onBasketMessage(CtcMessage message);

    /** The name of the product the screen is opened for (the one just added to the basket). */
    String getProductName();

    void addYouMayLike(RecommendationList recommendationList);

    void addCustomerAlsoViewed(RecommendationList recommendationList);

    void onAddedToBasket(CtcAnalytics analytics);

    void onAddedToBasketSuccess();

    void onBasketCountChanged(int count);

    void onPageShown();

    void openProduct(String id, String sku);

    void openFavourite(String productCode, int position);

    void openAccountPage();

    void continueShopping();

    void showSizeSelectionError(int position, int color);

    void showMaxLimitError(String message);

    void showLowStockError();

    void showErrorMessage(String errorMessage);

    void showIdentifierError();

    void showGenericError();

    void showServerDownError();

    void showTimeoutError();

    void showNoInternetError();
}
