package com.galnoto.dorrotro.api.service.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.exception.NetworkException;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.interfaces.OnCheckVersion;
import com.galnoto.dorrotro.api.service.model.SignUpmodel;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.AddClickCollectStoreRequest;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.ResponseUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The backend calls that screens make without Retrofit; each answers on the main thread. The
 * listener calls answer through ApiResponseListener with the call's tag; the cart calls go to the
 * signed-in user's cart, else to the guest cart kept under {@link #PREF_GUEST_CART}.
 */
public final class GeocodeApi {

    static final String DEFAULT_CONFIG_ASSET = "default_config.json";
    public static final String PREF_GUEST_CART = "ANONYMOUSCARTID";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private GeocodeApi() {
    }

    /** Asks the backend for the newest app version; the listener gets action "CheckVersion". */
    public static void checkVersion(OnCheckVersion listener) {
        get("appinfo/version?platform=android", "CheckVersion", listener);
    }

    public static void fetchCart(ApiResponseListener listener) {
        send(listener, "uberHomeCart", "GET", cartPath(""), null);
    }

    public static void fetchPromotions(ApiResponseListener listener) {
        send(listener, "potentialOrderPromotions", "GET", cartPath("/promotions"), null);
    }

    public static void fetchLiveOrder(ApiResponseListener listener) {
        send(listener, "uberHomeActiveOrder", "GET", "users/current/orders/live", null);
    }

    public static void fetchSegment(ApiResponseListener listener) {
        send(listener, "segementComponents", "GET", "users/current/segments", null);
    }

    /** One page (index from 0) of a home page's components; "home" or a department's code. */
    public static void fetchHomePage(ApiResponseListener listener, String page, int index) {
        send(listener, "homePage", "GET", "pages/" + page + "?index=" + index, null);
    }

    /** Asks whether the user has orders from the stores; the answer goes to onStoreOrderExists. */
    public static void register(ApiResponseListener listener) {
        send(listener, "storeOrderExists", "GET", "users/current/orders/store/exists", null);
    }

    /** Tracks the products seen on a page; the answer goes to onTrackResponse. */
    public static void trackPageView(ApiResponseListener listener, List<String> productIds, String pageType) {
        ObjectNode body = JsonParser.getMapper().createObjectNode().put("pageType", pageType);
        body.set("productIds", JsonParser.getMapper().valueToTree(productIds));
        send(listener, "trackPageView", "POST", "tracking/pageview", body);
    }

    public static void trackPurchase(ApiResponseListener listener, String orderCode, List<?> entries, String email, String screenName) {
        ObjectNode body = JsonParser.getMapper().createObjectNode().put("orderCode", orderCode)
                .put("email", email).put("screenName", screenName);
        body.set("entries", JsonParser.getMapper().valueToTree(entries));
        send(listener, "trackPurchase", "POST", "tracking/purchase", body);
    }

    /** Adds quantity units of a product (in a size, where it has several) to the cart. */
    public static void addToCart(ApiResponseListener listener, String productCode, String size, int quantity) {
        ObjectNode body = JsonParser.getMapper().createObjectNode().put("product", productCode).put("quantity", quantity);
        if (size != null) {
            body.put("size", size);
        }
        send(listener, "addToCart", "POST", cartPath(""), body);
    }

    /** Sets the quantity of the cart's entry; the answer is the cart. */
    public static void updateCartEntry(ApiResponseListener listener, int entryNumber, int quantity) {
        send(listener, "updateCartEntry", "PATCH", cartPath("/entries/" + entryNumber),
                JsonParser.getMapper().createObjectNode().put("quantity", quantity));
    }

    public static void removeCartEntry(ApiResponseListener listener, int entryNumber) {
        send(listener, "removeCartEntry", "DELETE", cartPath("/entries/" + entryNumber), null);
    }

    public static void applyVoucher(ApiResponseListener listener, String code) {
        send(listener, "applyVoucher", "POST", cartPath("/vouchers"),
                JsonParser.getMapper().createObjectNode().put("code", code));
    }

    public static void removeVoucher(ApiResponseListener listener, String code) {
        send(listener, "removeVoucher", "DELETE", cartPath("/vouchers/" + code), null);
    }

    /** Pays part of the cart with the signed-in user's loyalty points (0 stops it); the answer is the cart. */
    public static void applyLoyaltyPoints(ApiResponseListener listener, double points) {
        send(listener, "applyLoyalty", "POST", cartPath("/loyalty"),
                JsonParser.getMapper().createObjectNode().put("points", points));
    }

    /** Adds a product to the signed-in user's favourites. */
    public static void addFavourite(ApiResponseListener listener, String productCode) {
        send(listener, "addFavourite", "POST", "users/current/favourites",
                JsonParser.getMapper().createObjectNode().put("product", productCode));
    }

    public static void createCart(ApiResponseListener listener) {
        send(listener, "createCart", "POST", "carts", JsonParser.getMapper().createObjectNode());
    }

    public static void deleteCart(ApiResponseListener listener) {
        send(listener, "deleteCart", "DELETE", cartPath(""), null);
    }

    public static void deleteInstoreCart(ApiResponseListener listener, String cartId) {
        send(listener, "deleteInstoreCart", "DELETE", "carts/" + cartId, null);
    }

    /** Hands the payment page's return URL to the backend, which places the order where it was paid. */
    public static void processPaymentResponse(Context context, ApiResponseListener listener, String url) {
        send(listener, "processPaymentResponse", "POST", "payments/response",
                JsonParser.getMapper().createObjectNode().put("url", url));
    }

    /** Keeps data of an order (under dataType) with the order; url, where given, replaces the path. */
    public static void postOrderData(ApiResponseListener listener, String url, String dataType, String userId,
                                     String orderCode, String data) {
        JsonNode body = JsonParser.fromJson(data, JsonNode.class);
        String path = url != null ? url : "orders/" + orderCode + "/" + dataType + (userId != null ? "?user=" + userId : "");
        send(listener, "postOrderData", "POST", path,
                body != null ? body : JsonParser.getMapper().getNodeFactory().textNode(data));
    }

    public static void requestReverseGeocoding(ApiResponseListener listener, double latitude, double longitude,
                                               String language, String key) {
        send(listener, "reverseGeoCoding", "GET", String.format(Locale.US,
                "geocode/reverse?lat=%f&lng=%f&language=%s&key=%s", latitude, longitude, language, key), null);
    }

    /** Applies the config that ships in the app's assets. */
    public static void loadDefaultConfig(Context context) {
        String json = AppController.getInstance().readAssetFile(DEFAULT_CONFIG_ASSET);
        JsonNode config = JsonParser.parse(json.getBytes(), JsonNode.class);
        if (config != null) {
            ResponseUtils.handleConfig(config);
        }
    }

    private static void get(String path, String action, OnCheckVersion listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Call call = AppController.getInstance().getRetrofit().callFactory()
                .newCall(new Request.Builder().url(ApiConfig.baseUrl + path).tag(action).build());
        RequestCanceller.track(action, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RequestCanceller.done(action, call);
                ApiResponse response = new ApiResponse();
                response.action = action;
                response.status = "error";
                main.post(() -> listener.onCheckVersionResult(response));
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                RequestCanceller.done(action, call);
                ApiResponse response = toApiResponse(action, httpResponse);
                main.post(() -> listener.onCheckVersionResult(response));
            }
        });
    }

    private static String cartPath(String rest) {
        String guestCart = new AppPreferences(AppController.getInstance()).getString(PREF_GUEST_CART);
        boolean signedIn = ApiConfig.accessToken != null && !ApiConfig.accessToken.isEmpty();
        return "carts/" + (signedIn || guestCart.isEmpty() ? "current" : guestCart) + rest;
    }

    private static void send(ApiResponseListener listener, String tag, String method, String path, JsonNode body) {
        sendBody(listener, tag, method, path, body == null ? null : RequestBody.create(body.toString(), JSON));
    }

    private static void sendBody(ApiResponseListener listener, String tag, String method, String path, RequestBody requestBody) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(path.startsWith("http") ? path : ApiConfig.baseUrl + path)
                .method(method, requestBody).tag(tag).build();
        Call call = AppController.getInstance().getRetrofit().callFactory().newCall(request);
        RequestCanceller.track(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RequestCanceller.done(tag, call);
                if (!call.isCanceled()) {
                    ApiResponse response = new ApiResponse();
                    response.tag = tag;
                    response.requestType = tag;
                    response.ErrorMessage = e.getMessage();
                    main.post(() -> deliver(listener, response));
                }
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                RequestCanceller.done(tag, call);
                ApiResponse response = toListenerResponse(tag, httpResponse);
                if (!call.isCanceled()) {
                    main.post(() -> deliver(listener, response));
                }
            }
        });
    }

    private static void deliver(ApiResponseListener listener, ApiResponse response) {
        if (response.tag.equals("storeOrderExists")) {
            listener.onStoreOrderExists(response);
        } else if (response.tag.equals("trackPageView")) {
            listener.onTrackResponse(response);
        } else {
            listener.onApiResponse(response);
        }
    }

    static ApiResponse toListenerResponse(String tag, Response httpResponse) throws IOException {
        ApiResponse response = new ApiResponse();
        response.tag = tag;
        response.requestType = tag;
        try (Response closing = httpResponse) {
            response.statusCode = closing.code();
            response.traceId = closing.header("X-Trace-Id");
            response.rawResponse = closing.body() == null ? null : closing.body().string();
            response.responseBody = response.rawResponse;
            response.body = response.rawResponse == null ? null : JsonParser.fromJson(response.rawResponse, JsonNode.class);
            response.jsonData = response.body;
            checkStatus(closing, response.body);
            response.response = response.body;
            response.status = "success";
        } catch (NetworkException e) {
            response.status = "error";
            response.ErrorMessage = e.getMessage();
        }
        return response;
    }

    /** Throws NetworkException, with the backend's message where it gives one, for a status outside 2xx. */
    private static void checkStatus(Response httpResponse, JsonNode body) {
        if (!httpResponse.isSuccessful()) {
            String message = body == null ? "" : body.path("message").asText("");
            throw message.isEmpty() ? new NetworkException() : new NetworkException(message);
        }
    }

    static ApiResponse toApiResponse(String action, Response httpResponse) throws IOException {
        ApiResponse response = new ApiResponse();
        response.action = action;
        response.status = "error";
        try (Response closing = httpResponse) {
            JsonNode node = closing.body() == null ? null
                    : JsonParser.parse(closing.body().bytes(), JsonNode.class);
            if (closing.isSuccessful() && node != null) {
                response.status = node.path("status").asText("error");
                response.response = node.path("data");
                response.configNode = node.path("data");
                response.extraData = node.path("extraData");
            }
        }
        return response;
    }

    /**
     * Asks the backend for a token for the account's e-mail and password (the token endpoint's
     * password grant); the answer, tag "signIn", is the token or, for wrong credentials, status 401.
     */
    public static void signIn(ApiResponseListener listener, String email, String password) {
        sendBody(listener, "signIn", "POST", HeaderInterceptor.TOKEN_PATH, new FormBody.Builder()
                .add("grant_type", "password").add("username", email).add("password", password).build());
    }

    /**
     * Opens an account with the sign-up's name, e-mail and password; the answer, tag "createAccount",
     * is the account or, where the e-mail has one already, status 409.
     */
    public static void createAccount(ApiResponseListener listener, SignUpmodel signUp) {
        send(listener, "createAccount", "POST", "users", JsonParser.getMapper().createObjectNode()
                .put("email", signUp.getUserEmail()).put("password", signUp.getUserPassword())
                .put("firstName", signUp.getUserFirstName()).put("lastName", signUp.getUserLastName()));
    }

    /** One of the signed-in user's orders by its code, with each item's product name. */
    public static void fetchOrder(ApiResponseListener listener, String orderCode) {
        send(listener, "orderDetail", "GET", "users/current/orders/" + orderCode, null);
    }

    /**
     * One page (from 1) of the signed-in user's orders of a channel ("ONLINE" or "STORE"), in a status
     * group ("open", "completed", "cancelled"; "" for all); the listener gets tag "orderHistory".
     */
    public static void fetchOrderHistory(ApiResponseListener listener, String channel, int page, String statusGroup) {
        send(listener, "orderHistory", "GET", String.format(Locale.US, "users/current/orders?channel=%s&page=%d&status=%s",
                channel, page, statusGroup), null);
    }

    /** Claims the refund of an order pending confirmation into the user's My Credit; tag "claimOrderCredit". */
    public static void claimOrderCredit(ApiResponseListener listener, String orderCode) {
        send(listener, "claimOrderCredit", "POST", "users/current/orders/" + orderCode + "/claim",
                JsonParser.getMapper().createObjectNode());
    }

    /** The signed-in user's saved payment cards ({"cards": [...]}, the default one flagged). */
    public static void fetchSavedCards(ApiResponseListener listener) {
        send(listener, "savedCards", "GET", "users/current/cards", null);
    }

    /** Makes the saved card the default one; the answer is the new card list. */
    public static void setDefaultCard(ApiResponseListener listener, String cardId) {
        send(listener, "setDefaultCard", "POST", "users/current/cards/" + cardId + "/default",
                JsonParser.getMapper().createObjectNode());
    }

    /** Deletes a saved card; the answer is the new card list. */
    public static void deleteSavedCard(ApiResponseListener listener, String cardId) {
        send(listener, "deleteSavedCard", "DELETE", "users/current/cards/" + cardId, null);
    }

    /** Saves a card with the signed-in user's account; the answer is the saved card. */
    public static void addSavedCard(ApiResponseListener listener, String number, int expiryMonth, int expiryYear,
                                    String holderName) {
        send(listener, "addSavedCard", "POST", "users/current/cards", JsonParser.getMapper().createObjectNode()
                .put("number", number).put("expiryMonth", expiryMonth).put("expiryYear", expiryYear)
                .put("holderName", holderName));
    }

    /** The signed-in user's loyalty (Shukran / Landmark Rewards) membership and linking state. */
    public static void fetchLoyaltyDetails(ApiResponseListener listener, String tag) {
        send(listener, tag, "GET", "users/current/loyalty", null);
    }

    /** Links a loyalty account found by mobile number (byMobile) or card number; the answer asks for its verification. */
    public static void linkLoyaltyAccount(ApiResponseListener listener, String tag, boolean byMobile, String value) {
        send(listener, tag, "POST", "users/current/loyalty/link",
                JsonParser.getMapper().createObjectNode().put("mode", byMobile ? "MOBILE" : "CARD").put("value", value));
    }

    /** Links a mobile number (with its country code) to the user's loyalty membership. */
    public static void linkLoyaltyMobile(ApiResponseListener listener, String tag, String mobileNumber) {
        send(listener, tag, "POST", "users/current/loyalty/mobile",
                JsonParser.getMapper().createObjectNode().put("mobileNumber", mobileNumber));
    }

    /** Claims the account found for the user's verified details. */
    public static void claimLoyaltyAccount(ApiResponseListener listener, String tag) {
        send(listener, tag, "POST", "users/current/loyalty/claim", JsonParser.getMapper().createObjectNode());
    }

    /** Creates a new loyalty account for the user. */
    public static void createLoyaltyAccount(ApiResponseListener listener, String tag) {
        send(listener, tag, "POST", "users/current/loyalty/create", JsonParser.getMapper().createObjectNode());
    }

    /** Sends a one-time code through the given channel ("SMS", "EMAIL", "CREATE"). */
    public static void requestLoyaltyOtp(ApiResponseListener listener, String tag, String verifyThrough) {
        send(listener, tag, "POST", "users/current/loyalty/otp",
                JsonParser.getMapper().createObjectNode().put("verifyThrough", verifyThrough));
    }

    public static void verifyLoyaltyOtp(ApiResponseListener listener, String tag, String verifyThrough, String otp) {
        send(listener, tag, "POST", "users/current/loyalty/otp/verify",
                JsonParser.getMapper().createObjectNode().put("verifyThrough", verifyThrough).put("otp", otp));
    }

    /** Drops a pending link (or the account changes being made); the answer's status is UNLINKED. */
    public static void resetLoyaltyLink(ApiResponseListener listener, String tag) {
        send(listener, tag, "DELETE", "users/current/loyalty/link", null);
    }

    /** The signed-in user's account (uid, firstName, lastName, email); tag "currentUser", status 401 without a valid token. */
    public static void fetchCurrentUser(ApiResponseListener listener) {
        send(listener, "currentUser", "GET", "users/current", null);
    }

    /** A fresh token for the refresh token (the token endpoint's refresh_token grant); tag "refreshToken". */
    public static void refreshToken(ApiResponseListener listener, String refreshToken) {
        sendBody(listener, "refreshToken", "POST", HeaderInterceptor.TOKEN_PATH, new FormBody.Builder()
                .add("grant_type", "refresh_token").add("refresh_token", refreshToken).build());
    }

    /** Whether the signed-in user may use a referral code; tag "referralEligibility". */
    public static void checkReferral(ApiResponseListener listener, String code) {
        send(listener, "referralEligibility", "GET", "users/current/referral?code=" + code, null);
    }

    /** The referral programme's discount per brand ({"brands": [{name, discount}]}); tag "referralDiscounts". */
    public static void fetchReferralDiscounts(ApiResponseListener listener) {
        send(listener, "referralDiscounts", "GET", "referrals/discounts", null);
    }

    /** Sends a one-time code to the mobile number (with its country code) the user is verifying; the answer has its status and resendTimer (s). */
    public static void sendMobileOtp(ApiResponseListener listener, String tag, String mobileNumber) {
        send(listener, tag, "POST", "users/current/mobile/otp",
                JsonParser.getMapper().createObjectNode().put("mobileNumber", mobileNumber));
    }

    /** Verifies the number with its code; with loyalUpdate the user's loyalty account takes the number too. */
    public static void verifyMobileOtp(ApiResponseListener listener, String tag, String mobileNumber, String otp, boolean loyalUpdate) {
        send(listener, tag, "POST", "users/current/mobile/verify", JsonParser.getMapper().createObjectNode()
                .put("mobileNumber", mobileNumber).put("otp", otp).put("loyalUpdate", loyalUpdate));
    }

    /** Takes over a verified number that another account holds; the answer says whether the loyalty account took it (duplicateMobileUpdate). */
    public static void confirmMobileNumber(ApiResponseListener listener, String tag, String mobileNumber) {
        send(listener, tag, "POST", "users/current/mobile/confirm",
                JsonParser.getMapper().createObjectNode().put("mobileNumber", mobileNumber));
    }

    /** Saves the signed-in user's name; the answer, tag "updateCurrentUser", is the account. */
    public static void updateCurrentUser(ApiResponseListener listener, String firstName, String lastName) {
        send(listener, "updateCurrentUser", "PATCH", "users/current",
                JsonParser.getMapper().createObjectNode().put("firstName", firstName).put("lastName", lastName));
    }

    /** Changes the signed-in user's password (tag "changePassword"); a wrong current password is status 400. */
    public static void changePassword(ApiResponseListener listener, String oldPassword, String newPassword) {
        send(listener, "changePassword", "POST", "users/current/password",
                JsonParser.getMapper().createObjectNode().put("oldPassword", oldPassword).put("newPassword", newPassword));
    }

    /**
     * Asks the backend to send a password-reset link to the account with this e-mail; tag
     * "resetPassword", status 404 where no account has the e-mail.
     */
    public static void resetPassword(ApiResponseListener listener, String email) {
        send(listener, "resetPassword", "POST", "users/forgottenpasswordtokens",
                JsonParser.getMapper().createObjectNode().put("userId", email));
    }

    /**
     * Sends a verification code to a new mobile number (with its country code) of the signed-in
     * account; tag "mobileNumberOtp", the answer's status MOBILE_NUMBER_VERIFY_OTP_SENT.
     */
    public static void requestMobileNumberOtp(ApiResponseListener listener, String mobileNumber) {
        sendMobileOtp(listener, "mobileNumberOtp", mobileNumber);
    }

    /** The signed-in user's saved addresses ({"addresses": [...]}); tag "savedAddresses". */
    public static void fetchAddresses(ApiResponseListener listener) {
        send(listener, "savedAddresses", "GET", "users/current/addresses", null);
    }

    /** Adds an address to the signed-in user's saved ones; the answer lists them all; tag "addAddress". */
    public static void addAddress(ApiResponseListener listener, JsonNode address) {
        send(listener, "addAddress", "POST", "users/current/addresses", address);
    }

    /**
     * The collection stores of the country (of the concept, where one is given), with the contact
     * details of the signed-in customer; tag "clickCollectStores".
     */
    public static void fetchClickCollectStores(ApiResponseListener listener, String conceptCode) {
        send(listener, "clickCollectStores", "GET", "clickcollect/stores?country=" + AppConfig.country
                + (conceptCode != null ? "&concept=" + conceptCode : ""), null);
    }

    /** Makes the cart collect from the request's store; tag "addClickCollectStore", the answer holds the cart. */
    public static void addClickCollectStore(ApiResponseListener listener, AddClickCollectStoreRequest request) {
        send(listener, "addClickCollectStore", "POST", cartPath("/clickcollect"), JsonParser.getMapper().valueToTree(request));
    }

    /** The country's emirates (or cities); tag "regions". */
    public static void fetchRegions(ApiResponseListener listener) {
        send(listener, "regions", "GET", "clickcollect/regions?country=" + AppConfig.country, null);
    }

    /** The areas of an emirate (or city) by its ISO code; tag "areas". */
    public static void fetchAreas(ApiResponseListener listener, String regionIsoCode) {
        send(listener, "areas", "GET", "clickcollect/regions/" + regionIsoCode + "/areas", null);
    }

    /** An order's details (tag "orderDetail"): its items, consignments, address, payment, prices and what may be cancelled or returned. */
    public static void fetchOrderDetail(ApiResponseListener listener, String orderCode) {
        send(listener, "orderDetail", "GET", "users/current/orders/" + orderCode + "/details", null);
    }

    /**
     * Sends the items of an order (a ReturnCancelData) to the backend: "refund" works out their
     * refund (tag "calculateRefund"), "cancel" and "return" cancel or return them (tags "cancelOrder",
     * "returnOrder"), "exchange" exchanges one for another size (tag "exchangeOrder").
     */
    public static void changeOrderItems(ApiResponseListener listener, String orderCode, String change, JsonNode body) {
        String tag = change.equals("refund") ? "calculateRefund" : change + "Order";
        send(listener, tag, "POST", "users/current/orders/" + orderCode + "/" + change, body);
    }

    /** The signed-in user's product reviews ({"reviews": [...]}, a ReviewModel); tag "reviews". */
    public static void fetchReviews(ApiResponseListener listener) {
        send(listener, "reviews", "GET", "users/current/reviews", null);
    }

    /** The signed-in user's referral code and the text to share it with; tag "referralCode". */
    public static void fetchReferralCode(ApiResponseListener listener) {
        send(listener, "referralCode", "GET", "users/current/referrals", null);
    }

    /** The users who signed up with the signed-in user's referral code, with their rewards; tag "referralTransactions". */
    public static void fetchReferralTransactions(ApiResponseListener listener) {
        send(listener, "referralTransactions", "GET", "users/current/referrals/transactions", null);
    }

    /**
     * Creates a loyalty account for the signed-in user from its details (name on card, e-mail,
     * mobile, date of birth, pin code or post box); tag "loyaltyAccount", the answer's success false
     * with a message where the mobile or e-mail already holds an account.
     */
    public static void createLoyaltyAccountFromDetails(ApiResponseListener listener, JsonNode details) {
        send(listener, "loyaltyAccount", "POST", "users/current/loyalty/account", details);
    }

    /** Creates a loyalty account for the signed-in user from a mobile number and its country code; as above. */
    public static void createLoyaltyAccountByMobile(ApiResponseListener listener, String mobile, String countryCode) {
        send(listener, "loyaltyAccount", "POST", "users/current/loyalty/account/mobile",
                JsonParser.getMapper().createObjectNode().put("mobile", mobile).put("countryCodeMobile", countryCode));
    }

    /** Whether the loyalty programme serves a pin code; tag "loyaltyPincode", the answer's "serviceable". */
    public static void verifyLoyaltyPincode(ApiResponseListener listener, String pinCode) {
        send(listener, "loyaltyPincode", "GET", "loyalty/pincodes/" + pinCode, null);
    }

    /** The offers of the shopper's country for the offers page; tag "offers", the answer's "offers". */
    public static void fetchOffers(ApiResponseListener listener) {
        send(listener, "offers", "GET", "offers?country=" + AppConfig.country, null);
    }

    /** The furniture categories at a category's address ("furniture/categories" for the top ones); tag "furnitureCategories". */
    public static void fetchFurnitureCategories(ApiResponseListener listener, String categoryUrl) {
        send(listener, "furnitureCategories", "GET", categoryUrl, null);
    }

    /** Sends the signed-in user's request to exchange an item of a furniture category; tag "furnitureExchange", the answer's "requestId". */
    public static void sendFurnitureExchange(ApiResponseListener listener, String categoryId, String description, int ageYears) {
        send(listener, "furnitureExchange", "POST", "users/current/furniture-exchanges", JsonParser.getMapper().createObjectNode()
                .put("categoryId", categoryId).put("description", description).put("ageYears", ageYears));
    }

    /** The market's instalment plans by bank (tag "instalmentPlans"): {"plans": [{bankName, minimumAmount, planDetails: {items}}]}. */
    public static void instalmentPlans(ApiResponseListener listener) {
        send(listener, "instalmentPlans", "GET", "emi/plans?country=" + AppConfig.country, null);
    }

    /**
     * One page (from 0) of a product list: a search's query ("text:facet:value..."), or a category's
     * code; sorted by the sort code, within the price range where one is given (null bounds leave it
     * open). Tag "productSearch".
     */
    public static void searchProducts(ApiResponseListener listener, String query, String category, int page,
                                      String sort, Double minPrice, Double maxPrice) {
        StringBuilder path = new StringBuilder("products/search?page=").append(page)
                .append("&lang=").append(com.galnoto.dorrotro.utils.LocaleUtils.getLanguage(AppController.getInstance()))
                .append("&q=").append(android.net.Uri.encode(query == null ? "" : query));
        if (category != null && !category.isEmpty()) {
            path.append("&category=").append(android.net.Uri.encode(category));
        }
        if (sort != null && !sort.isEmpty()) {
            path.append("&sort=").append(android.net.Uri.encode(sort));
        }
        if (minPrice != null) {
            path.append("&minPrice=").append(minPrice);
        }
        if (maxPrice != null) {
            path.append("&maxPrice=").append(maxPrice);
        }
        send(listener, "productSearch", "GET", path.toString(), null);
    }

    /** The cart's concepts with the dates and free time slots they deliver on (to the postal code, where given); tag "deliverySlots". */
    public static void fetchDeliverySlots(ApiResponseListener listener, String postalCode) {
        send(listener, "deliverySlots", "GET", cartPath("/deliveryslots" + (postalCode != null ? "?postalCode=" + postalCode : "")), null);
    }

    /** Reserves the picked slots (concept, date, startTime, endTime) for the cart; tag "reserveDeliverySlots", refused where one is no longer free. */
    public static void reserveDeliverySlots(ApiResponseListener listener, JsonNode slots) {
        send(listener, "reserveDeliverySlots", "POST", cartPath("/deliveryslots"),
                JsonParser.getMapper().createObjectNode().set("slots", slots));
    }

    /** The billing page's summary of the cart (tag "billing"): totals, vouchers, gift cards, points and the delivery address. */
    public static void fetchBilling(ApiResponseListener listener) {
        send(listener, "billing", "GET", cartPath("/billing"), null);
    }

    /** Pays part of the cart with a gift card (tag "applyGiftCard"); the answer is the billing summary. */
    public static void applyGiftCard(ApiResponseListener listener, String cardNumber, String pin) {
        send(listener, "applyGiftCard", "POST", cartPath("/giftcards"),
                JsonParser.getMapper().createObjectNode().put("cardNumber", cardNumber).put("pin", pin));
    }

    public static void removeGiftCard(ApiResponseListener listener, String cardId) {
        send(listener, "removeGiftCard", "DELETE", cartPath("/giftcards/" + cardId), null);
    }

    /** Delivers the cart to the user's saved address of that id (tag "deliveryAddress"); the answer is the billing summary. */
    public static void setDeliveryAddress(ApiResponseListener listener, String addressId) {
        send(listener, "deliveryAddress", "PUT", cartPath("/addresses/delivery"),
                JsonParser.getMapper().createObjectNode().put("addressId", addressId));
    }

    /** Places the cart's order (tag "placeOrder"); the answer is the order to pay. */
    public static void placeOrder(ApiResponseListener listener) {
        send(listener, "placeOrder", "POST", cartPath("/placeorder"), JsonParser.getMapper().createObjectNode());
    }
}
