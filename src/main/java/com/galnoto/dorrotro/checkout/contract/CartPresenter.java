package com.galnoto.dorrotro.checkout.contract;

import android.location.Location;

import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.model.Promotion;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

import java.util.ArrayList;
import java.util.List;

/** The basket's work: loading the cart and changing it on the backend, for a CartContract view. */
public interface CartPresenter {

    void loadCart(boolean isInstoreCart);

    void loadCartWithPincode(String pincode);

    void handleCartResponse(ApiResponse response);

    void resetCart();

    void refreshTotals();

    String getCartCount();

    int getEntryIndex(Entry entry);

    Entry getSelectedEntry();

    void setSelectedEntry(Entry entry);

    void updateQuantity(Entry entry, String eventName);

    void updateEntry(Entry entry);

    void removeEntry(Entry entry);

    void restoreRemovedEntry(Entry entry);

    void restoreEntry(Entry entry, int index);

    void saveForLater(Entry entry);

    void moveEntryToFavourites(Entry entry);

    void moveToOnline(Entry entry);

    void addToBasket(String productCode);

    void addAllToBasket(List<String> productCodes);

    void loadFavourites();

    void loadOutOfStockOffers();

    List<Entry> getOutOfStockEntries();

    List<Entry> getLowStockEntries();

    int getOutOfStockPosition();

    int getCheckoutStatus();

    int getAvailabilityStatus();

    void proceedToCheckout();

    void startInstoreCheckout();

    void clearCheckoutState();

    void trackCheckout();

    void onLoggedIn();

    void applyVoucher(String code);

    void removeVoucher(String code);

    void applyDeepLinkPromo();

    void applyReferral(String code);

    void applyLoyalty(double points);

    ArrayList<Promotion> getPromotions();

    ArrayList<String> getVouchers();

    ArrayList<String> getRefundVouchers();

    ArrayList<Promotion> getAppliedPromotions();

    void loadStorePromotions();

    ArrayList<Entry> getPriceDetails();

    Price getPriceSummary();

    void updateConfidenceBanner(boolean showTopBanner, boolean securityBadge, String uspStrip);

    void findStore(Location location);
}
