package com.galnoto.dorrotro.checkout.presenter;

import android.location.Location;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.BasketShippingHelper;
import com.galnoto.dorrotro.bx2.instore.StoreDataModel;
import com.galnoto.dorrotro.checkout.adapter.PromoItem;
import com.galnoto.dorrotro.checkout.contract.CartContract;
import com.galnoto.dorrotro.checkout.contract.CartPresenter;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.model.Product;
import com.galnoto.dorrotro.checkout.model.Promotion;
import com.galnoto.dorrotro.checkout.model.UndoableItem;
import com.galnoto.dorrotro.checkout.viewmodel.EntryItem;
import com.galnoto.dorrotro.checkout.viewmodel.ShukranItem;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.deeplink.DeepLinkResolver;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CustomerConfidenceSecurityBadge;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CustomerConfidenceTopBanner;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.referrals.presenter.ReferralEligibilityPresenter;
import com.galnoto.dorrotro.repository.impl.CommonRepository;
import com.galnoto.dorrotro.repository.impl.FavouritesRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the cart from the backend (GeocodeApi's cart calls) and turns it into the basket's rows:
 * a row per entry, an undo row where an entry was just removed or saved for later, the promotions
 * row, a row per applied voucher and, for a member, the points row (up to the member's balance).
 * Every change (quantity, removal, voucher, points) answers with the new cart, which goes back to
 * the view through onCartLoaded. Entries with fewer units left than the cart holds are out of stock, those with none
 * left beyond the cart's are low in stock; the cart can't be checked out while a change is pending
 * (STATUS_BLOCKED) and is unavailable while any entry is out of stock.
 */
public class CartPresenterImpl implements CartPresenter, ApiResponseListener {

    public static final int STATUS_OK = 0;
    public static final int STATUS_BLOCKED = 1;
    public static final int STATUS_UNAVAILABLE = 2;

    private final CartContract view;
    private final FavouritesRepository favouritesRepository;
    private final CommonRepository commonRepository;

    private final ArrayList<Entry> entries = new ArrayList<>();
    private final ArrayList<Promotion> promotions = new ArrayList<>();
    private final ArrayList<String> vouchers = new ArrayList<>();
    private final ArrayList<String> refundVouchers = new ArrayList<>();
    private String cartCode = "";
    private int unitCount;
    private float subTotal;
    private float total;
    private double loyaltyPoints;
    private double pointsAvailable;
    private boolean instoreCart;
    private String pincode;
    private Entry selectedEntry;
    private UndoableItem undoItem;
    private int undoIndex = -1;
    private int pendingRequests;
    private boolean openPromotionsPanel;
    private boolean showTopBanner;
    private boolean showSecurityBadge;

    public CartPresenterImpl(CartContract view, FavouritesRepository favouritesRepository, CommonRepository commonRepository) {
        this.view = view;
        this.favouritesRepository = favouritesRepository;
        this.commonRepository = commonRepository;
    }

    // ---- loading

    @Override
    public void loadCart(boolean isInstoreCart) {
        instoreCart = isInstoreCart;
        request();
        GeocodeApi.fetchCart(this);
    }

    @Override
    public void loadCartWithPincode(String pincode) {
        this.pincode = pincode;
        loadCart(instoreCart);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        pendingRequests = Math.max(0, pendingRequests - 1);
        boolean ok = "success".equals(response.status);
        switch (response.tag) {
            case "uberHomeCart":
                if (ok) {
                    view.onCartLoaded(response);
                } else if (response.statusCode == 404 || (response.statusCode == 401 && !view.isLoggedIn())) {
                    // no cart yet (a guest without one is refused the signed-in user's): a new one
                    GeocodeApi.createCart(this);
                    request();
                } else {
                    view.setLoading(View.GONE);
                    view.onApiError(response);
                }
                break;
            case "createCart":
                if (ok && !view.isLoggedIn()) {
                    new AppPreferences(AppController.getInstance())
                            .putString(GeocodeApi.PREF_GUEST_CART, response.body.path("guid").asText());
                }
                if (ok) {
                    view.onCartLoaded(response);
                } else {
                    view.setLoading(View.GONE);
                    view.onApiError(response);
                }
                break;
            case "potentialOrderPromotions":
                promotions.clear();
                if (ok) {
                    for (JsonNode promotion : response.body.path("promotions")) {
                        promotions.add(JsonParser.getMapper().convertValue(promotion, Promotion.class));
                    }
                }
                if (openPromotionsPanel) {
                    openPromotionsPanel = false;
                    view.onPromoPanelShown();
                }
                break;
            case "addFavourite":
                if (ok && undoItem != null) {
                    GeocodeApi.removeCartEntry(this, undoItem.entry.entryNumber);
                    request();
                } else {
                    changeFailed(response);
                }
                break;
            case "reverseGeoCoding":
                JsonNode result = ok ? response.body.path("results").path(0) : null;
                if (result == null || result.isMissingNode()) {
                    view.onEvent("noStoreFound", "");
                } else {
                    StoreDataModel store = new StoreDataModel();
                    store.storeCode = result.path("place_id").asText();
                    store.streetName = result.path("formatted_address").asText();
                    view.onEvent("storeFound", store);
                }
                break;
            case "removeCartEntry":
                if (ok && undoItem != null && !undoItem.isUndoable()) {
                    view.showDeleteSuccess();
                } else if (ok && undoItem != null) {
                    view.showSaveForLaterSuccess();
                }
                // fall through: the answer is the new cart
            default:
                if (ok) {
                    view.onCartLoaded(response);
                } else {
                    changeFailed(response);
                }
                break;
        }
    }

    private void changeFailed(ApiResponse response) {
        undoItem = null;
        view.setLoading(View.GONE);
        view.toggleProgress(View.GONE);
        view.enableBasketButtons();
        view.showMessageText(response.statusCode == 0, response.ErrorMessage);
    }

    private void request() {
        pendingRequests++;
    }

    @Override
    public void handleCartResponse(ApiResponse response) {
        JsonNode cart = response.body;
        entries.clear();
        vouchers.clear();
        refundVouchers.clear();
        cartCode = cart.path("code").asText();
        unitCount = cart.path("totalUnitCount").asInt();
        subTotal = (float) cart.path("subTotal").asDouble(cart.path("totalPrice").asDouble());
        total = (float) cart.path("totalPrice").asDouble();
        loyaltyPoints = cart.path("loyaltyPoints").asDouble();
        pointsAvailable = cart.path("loyaltyInfo").path("totalAvailablePoints").asDouble();
        BasketShippingHelper.setFreeShippingLimit((float) cart.path("freeShippingThreshold").asDouble());
        for (JsonNode node : cart.path("entries")) {
            Entry entry = JsonParser.getMapper().convertValue(node, Entry.class);
            entry.code = node.path("size").asText();
            entries.add(entry);
        }
        for (JsonNode code : cart.path("appliedVouchers")) {
            vouchers.add(code.asText());
        }
        for (JsonNode code : cart.path("refundVouchers")) {
            refundVouchers.add(code.asText());
        }
        view.setLoading(View.GONE);
        view.toggleProgress(View.GONE);
        view.enableBasketButtons();
        if (entries.isEmpty() && undoItem == null) {
            view.onCartEmpty();
            return;
        }
        view.onCartItemsLoaded(buildItems());
        if (AppConfig.confidenceBannerEnabled && AppConfig.customerConfidence.isObject()) {
            HashMap<Object, Object> confidence = new HashMap<>();
            confidence.put("customer_confidence_key", Collections.singletonList(AppConfig.customerConfidence));
            view.applyCartSummary(null, null, null, getPriceSummary(), total, confidence);
        }
        if (!getOutOfStockEntries().isEmpty()) {
            view.showCartMessageById(1);
        }
        GeocodeApi.fetchPromotions(this);
        request();
    }

    private ArrayList<HomeItem> buildItems() {
        ArrayList<HomeItem> items = new ArrayList<>();
        for (Entry entry : entries) {
            items.add(new EntryItem<>(entry));
        }
        if (undoItem != null) {
            items.add(Math.min(Math.max(undoIndex, 0), items.size()), undoItem);
        }
        items.add(new PromoItem(instoreCart));
        for (String code : vouchers) {
            items.add(new VoucherRequest("remove voucher", code));
        }
        if (pointsAvailable > 0) {
            ShukranItem points = new ShukranItem(loyaltyPoints);
            points.available = pointsAvailable;
            items.add(points);
        }
        if (showTopBanner && !DeviceUtils.getAppPreferences().getBoolean("monetateCustomerConfidenceTopBanner", false)) {
            items.add(0, new CustomerConfidenceTopBanner());
        }
        if (showSecurityBadge) {
            items.add(new CustomerConfidenceSecurityBadge());
        }
        return items;
    }

    @Override
    public void resetCart() {
        entries.clear();
        vouchers.clear();
        refundVouchers.clear();
        promotions.clear();
        undoItem = null;
        selectedEntry = null;
        cartCode = "";
        unitCount = 0;
        subTotal = 0f;
        total = 0f;
    }

    @Override
    public void refreshTotals() {
        view.setLoyaltyInfo(String.format(Locale.US, "%.2f", total), String.valueOf(unitCount));
        float limit = BasketShippingHelper.getFreeShippingLimit();
        view.updateFreeShippingNudge(limit > 0f ? limit - subTotal : 0f);
    }

    @Override
    public String getCartCount() {
        return String.valueOf(unitCount);
    }

    @Override
    public int getEntryIndex(Entry entry) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).entryNumber == entry.entryNumber) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Entry getSelectedEntry() {
        return selectedEntry;
    }

    @Override
    public void setSelectedEntry(Entry entry) {
        selectedEntry = entry;
    }

    // ---- changes

    @Override
    public void updateQuantity(Entry entry, String eventName) {
        undoItem = null;
        request();
        GeocodeApi.updateCartEntry(this, entry.entryNumber, entry.quantity);
    }

    /** Keeps the entry's changed quantity; the cart changes through updateQuantity. */
    @Override
    public void updateEntry(Entry entry) {
        int index = getEntryIndex(entry);
        if (index >= 0) {
            entries.set(index, entry);
        }
    }

    @Override
    public void removeEntry(Entry entry) {
        undoIndex = getEntryIndex(entry);
        undoItem = new UndoableItem(entry, false);
        request();
        GeocodeApi.removeCartEntry(this, entry.entryNumber);
    }

    @Override
    public void restoreRemovedEntry(Entry entry) {
        restoreEntry(entry, undoIndex);
    }

    @Override
    public void restoreEntry(Entry entry, int index) {
        undoItem = null;
        request();
        GeocodeApi.addToCart(this, entry.product.code, entry.code, entry.quantity);
    }

    /** Saves the entry in the favourites (asking the guest to sign in first) and takes it out of the cart. */
    @Override
    public void saveForLater(Entry entry) {
        if (!view.isLoggedIn()) {
            view.toggleProgress(View.GONE);
            view.enableBasketButtons();
            view.openFavourites();
            return;
        }
        moveEntryToFavourites(entry);
    }

    @Override
    public void moveEntryToFavourites(Entry entry) {
        undoIndex = getEntryIndex(entry);
        undoItem = new UndoableItem(entry, true);
        request();
        GeocodeApi.addFavourite(this, entry.product.code);
    }

    /** Puts the in-store cart's entry in the online cart; the in-store cart reloads. */
    @Override
    public void moveToOnline(Entry entry) {
        request();
        GeocodeApi.addToCart(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse response) {
                pendingRequests = Math.max(0, pendingRequests - 1);
                if ("success".equals(response.status)) {
                    view.onCartRefresh();
                } else {
                    changeFailed(response);
                }
            }
        }, entry.product.code, entry.code, entry.quantity);
    }

    @Override
    public void addToBasket(String productCode) {
        request();
        GeocodeApi.addToCart(this, productCode, null, 1);
    }

    @Override
    public void addAllToBasket(List<String> productCodes) {
        for (String code : productCodes) {
            addToBasket(code);
        }
    }

    /** The signed-in user's favourites are offered beside the cart. */
    @Override
    public void loadFavourites() {
        favouritesRepository.service.getFavourites().enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(Call<JsonNode> call, Response<JsonNode> response) {
                ArrayList<Entry> offers = new ArrayList<>();
                if (response.isSuccessful() && response.body() != null) {
                    for (JsonNode node : response.body().path("products")) {
                        Entry offer = new Entry();
                        offer.product = JsonParser.getMapper().convertValue(node, Product.class);
                        offer.quantity = 1;
                        offers.add(offer);
                    }
                }
                view.showCartOffers(offers);
            }

            @Override
            public void onFailure(Call<JsonNode> call, Throwable t) {
                view.showMessageText(true, t.getMessage());
            }
        });
    }

    @Override
    public void loadOutOfStockOffers() {
        if (view.isLoggedIn()) {
            loadFavourites();
        }
    }

    @Override
    public List<Entry> getOutOfStockEntries() {
        List<Entry> list = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.product != null && entry.product.stock != null && entry.product.stock.level < 0) {
                list.add(entry);
            }
        }
        return list;
    }

    @Override
    public List<Entry> getLowStockEntries() {
        List<Entry> list = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.product != null && entry.product.stock != null && entry.product.stock.level == 0) {
                list.add(entry);
            }
        }
        return list;
    }

    @Override
    public int getOutOfStockPosition() {
        List<Entry> outOfStock = getOutOfStockEntries();
        return outOfStock.isEmpty() ? 0 : Math.max(0, getEntryIndex(outOfStock.get(0)));
    }

    @Override
    public int getCheckoutStatus() {
        return pendingRequests > 0 ? STATUS_BLOCKED : STATUS_OK;
    }

    @Override
    public int getAvailabilityStatus() {
        return getOutOfStockEntries().isEmpty() ? STATUS_OK : STATUS_UNAVAILABLE;
    }

    @Override
    public void proceedToCheckout() {
        if (!view.isLoggedIn()) {
            view.enableBasketButtons();
            view.openLogin();
            return;
        }
        view.onProceedToPayment(cartCode);
    }

    /** Checks the in-store cart again with the backend before the store checkout. */
    @Override
    public void startInstoreCheckout() {
        request();
        GeocodeApi.fetchCart(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse response) {
                pendingRequests = Math.max(0, pendingRequests - 1);
                if ("success".equals(response.status)) {
                    view.onNetworkResponse(response);
                } else {
                    changeFailed(response);
                }
            }
        });
    }

    @Override
    public void clearCheckoutState() {
        selectedEntry = null;
        undoItem = null;
    }

    @Override
    public void trackCheckout() {
        ArrayList<String> codes = new ArrayList<>();
        for (Entry entry : entries) {
            codes.add(entry.product.code);
        }
        GeocodeApi.trackPageView(new ApiResponseListener() {
        }, codes, "checkout");
    }

    @Override
    public void onLoggedIn() {
        resetCart();
        loadCart(instoreCart);
    }

    // ---- vouchers, promotions, loyalty

    @Override
    public void applyVoucher(String code) {
        if (code == null || code.trim().isEmpty()) {
            return;
        }
        request();
        GeocodeApi.applyVoucher(this, code.trim());
    }

    @Override
    public void removeVoucher(String code) {
        request();
        GeocodeApi.removeVoucher(this, code);
    }

    @Override
    public void applyDeepLinkPromo() {
        String code = DeepLinkResolver.promoCode;
        DeepLinkResolver.promoCode = null;
        applyVoucher(code);
    }

    /** Asks the backend, as the referral link's eligibility check does, whether the signed-in user may use the code. */
    @Override
    public void applyReferral(String code) {
        new ReferralEligibilityPresenter(view::onReferralResult).checkEligibility(code);
    }

    @Override
    public void applyLoyalty(double points) {
        request();
        GeocodeApi.applyLoyaltyPoints(this, points);
    }

    @Override
    public ArrayList<Promotion> getPromotions() {
        return promotions;
    }

    @Override
    public ArrayList<String> getVouchers() {
        return vouchers;
    }

    @Override
    public ArrayList<String> getRefundVouchers() {
        return refundVouchers;
    }

    @Override
    public ArrayList<Promotion> getAppliedPromotions() {
        ArrayList<Promotion> applied = new ArrayList<>();
        for (Promotion promotion : promotions) {
            if (vouchers.contains(promotion.code)) {
                applied.add(promotion);
            }
        }
        return applied;
    }

    @Override
    public void loadStorePromotions() {
        openPromotionsPanel = true;
        request();
        GeocodeApi.fetchPromotions(this);
    }

    @Override
    public ArrayList<Entry> getPriceDetails() {
        return new ArrayList<>(entries);
    }

    @Override
    public Price getPriceSummary() {
        Price price = new Price();
        price.value = total;
        price.formattedValue = String.format(Locale.US, "%.2f", total);
        return price;
    }

    /**
     * The confidence banner's settings for the rows built after it: the top banner leads the rows
     * (until the user closes it), the security badge ends them; the rows are shown again. The USP
     * strip's place is the adapter's.
     */
    @Override
    public void updateConfidenceBanner(boolean showTopBanner, boolean securityBadge, String uspStrip) {
        this.showTopBanner = showTopBanner;
        this.showSecurityBadge = securityBadge;
        if (!entries.isEmpty()) {
            view.onCartItemsLoaded(buildItems());
        }
    }

    /** Finds the store nearest to the location (the backend's reverse geocoding answers with it). */
    @Override
    public void findStore(Location location) {
        GeocodeApi.requestReverseGeocoding(this, location.getLatitude(), location.getLongitude(),
                Locale.getDefault().getLanguage(), "");
    }
}
