/*
 * Runs the payment step of checkout. Intent extras pick one of four flows: the PayU custom
 * browser, the PayU UPI SDK, the Paytm SDK, or a plain WebView that shows a 3-D Secure or BNPL
 * page. Gateway parameters are first loaded into paramMap, from a hidden-input HTML form or from a
 * JSON object, and iput or the UPI builder turns them into post data. Results come back by three
 * paths: HtmlBridge.processHTML scraping the response page, onApiResponse handling server replies
 * by tag, and the SDK callbacks. A successful payment becomes an Order that is cached and tracked,
 * then the cart is reset and the thank-you page opens.
 */
package com.galnoto.dorrotro.checkout.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.api.service.parsers.OrderParser;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.checkout.model.CartHolder;
import com.galnoto.dorrotro.checkout.model.CheckoutCart;
import com.galnoto.dorrotro.checkout.model.CheckoutResponse;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.model.ErrorMessageEvent;
import com.galnoto.dorrotro.checkout.model.GeoPoint;
import com.galnoto.dorrotro.checkout.model.PaytmResponseModel;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.deeplink.DeepLinkTracker;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ConsignmentHistoryData;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ConsignmentStatus;
import com.galnoto.dorrotro.myaccount.orderdetail.model.DeliverySlot;
import com.galnoto.dorrotro.myaccount.orderdetail.model.FodelCollectionPoint;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.unbxd.UnbxdTracker;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.Logger;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.utils.StringUtils;
import com.galnoto.dorrotro.utils.TraceLogger;
import com.galnoto.dorrotro.view.utils.AnalyticsTracker;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.view.utils.OrderCache;
import com.paytm.pgsdk.m;
import com.payu.custombrowser.Bank;
import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.PayUWebViewClient;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.upisdk.Upi;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.generatepostdata.PaymentParamsUpiSdk;
import com.payu.upisdk.generatepostdata.PostDataGenerate;
import com.payu.upisdk.upi.IValidityCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

/**
 * Also acts as the ApiResponseListener for every GeocodeApi call it makes, so each server reply
 * arrives in onApiResponse and is routed by tag: 3dsecure, deleteCart, createCart,
 * processPaymentResponse or deleteInstoreCart.
 */
public class ThreeDSecureActivity extends Activity implements ApiResponseListener {
    private WebView webView;
    private ImageView closeButton;
    /**
     * Raw "data" extra; navigateToThankYou posts it with the order code only when it is non-empty.
     */
    private String data = "";
    private String htmlData;
    private String postUrl;
    private PayUCustomBrowserCallback payuCallback;
    /**
     * Set in onPageStarted only when HTML capture is enabled and the page is a payment response
     * URL. The next processHTML call clears it, so one captured page is processed once even if the
     * bridge is called again.
     */
    private boolean pendingHtmlCapture = false;
    /**
     * Stays null until parseHtmlForm or parseJsonParams runs; getData copes with that by returning
     * an empty string.
     */
    private Map<String, String> paramMap;
    /**
     * Thank-you intent saved by navigateToThankYou so onResume can start it again; cleared in
     * onDestroy.
     */
    private Intent pendingIntent = null;
    /**
     * Becomes true only in navigateToThankYou; onResume uses it together with pendingIntent.
     */
    private boolean resultReady = false;
    private boolean fromInstore = false;
    private boolean subsOrder = false;
    /**
     * Once true, goToHomeScreen does nothing, so a completed payment is never sent back to the
     * payment step; the UPI failure and back callbacks set it false again.
     */
    private boolean isPaymentDone = false;
    private Order order;
    private CCStoreModel ccStoreModel;
    /**
     * Built from the cart's collection point in the 3dsecure reply; navigateToThankYou uses it
     * only when ccStoreModel is null.
     */
    private CCStoreModel pickupStoreModel;
    /**
     * True only when pg is "NB"; handed to the PayU config as its wide-viewport setting.
     */
    private boolean viewPortWidth = false;
    private String merchantKey;
    private String payuTxnId;
    private String payuPostData;
    private AppPreferences prefs;
    /**
     * From the payuSecureFlow extra. It selects the four card branches of iput and turns on the
     * card tokenisation analytics.
     */
    private boolean isSecurePayUCardFlow = false;
    private boolean isOptimised = false;
    /**
     * Child WebView created by onCreateWindow for BNPL pop-ups; isPopup tells back and close to
     * dismiss it before leaving the screen.
     */
    private WebView webviewp;
    /**
     * Pending file-chooser callback from the page; onActivityResult answers it once and then
     * clears it.
     */
    private ValueCallback<Uri[]> uFilePathCallback5;
    /**
     * Product lists, delivery slots, vouchers and OTP details taken from the intent in onCreate
     * and copied over whatever the order parsers produce.
     */
    private ArrayList<Entry> gdmsProducts;
    private ArrayList<Entry> allProducts;
    private ArrayList<DeliverySlot> deliveryMessage;
    private String voucherValue;
    private String voucherCode;
    /**
     * OTP fields are copied onto every parsed order as they are, even when null.
     */
    private boolean isOTPRequiredForOrder;
    private String phoneNumber;
    private String otpCommunicationChannel;
    private boolean isBNPL = false;

    /**
     * Extra layout shown for the UPI intent flow and for BNPL, hidden for the plain WebView flow.
     */
    private LinearLayout llintent;
    private boolean isPopup = false;

    /**
     * A missing key and an unset map both give "", so callers can compare or concatenate the
     * result without a null check.
     */
    private String getData(String key) {
        if (paramMap != null && paramMap.containsKey(key)) {
            return paramMap.get(key);
        }

        return "";

    }

    /**
     * Null or empty text maps to 0; any other text must parse, so "12.50" gives 12.5 while "abc"
     * throws NumberFormatException.
     */
    private double toDouble(String value) {
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    private int toInt(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * Only the first cart entry is checked. Its own deliveryPointOfServices is used first, then
     * that of its first nested entry, and the result is null for an empty list or when neither is
     * set.
     */
    private CCStoreModel getClickCollectStoreInfo(ArrayList<Entry> entry) {
        CCStoreModel ccStoreModel = null;
        if (entry != null && entry.size() > 0) {
            if (entry.get(0).deliveryPointOfServices != null) {
                ccStoreModel = entry.get(0).deliveryPointOfServices;
            } else if (entry.get(0).entries != null && entry.get(0).entries.size() > 0 && entry.get(0).entries.get(0).deliveryPointOfServices != null) {
                ccStoreModel = entry.get(0).entries.get(0).deliveryPointOfServices;
            }
        }

        return ccStoreModel;
    }

    /**
     * Builds the form-encoded body that the PayU custom browser posts to postUrl. In the secure
     * card flow there are four shapes: new card or saved card, each with or without an offer key.
     * The other flows use UPI collect, BNPL or a general shape. Gateway fields come from paramMap,
     * while card details, CVV and store_card come from AppPreferences.
     */
    private String iput() {
        if (isSecurePayUCardFlow) {
            // The new-card branches send the full card number, name and expiry from preferences.
            // The saved-card branches send store_card_token from paramMap plus only the CVV.
            boolean newCard = getIntent().getBooleanExtra("isNewCard", false);
            if (newCard && (getData("offerKey") != null && !getData("offerKey").isEmpty()) && getData("offerKey").length() > 0) {
                // New card with an offer key also adds offer_key, api_version and
                // offer_auto_apply=true. In all four card branches furl and curl repeat surl, so
                // failure and cancel return to the same URL as success.
                return "amount=" + getData("amount")
                        + "&firstname=" + getData("firstname") + "&furl=" + getData("surl")
                        + "&curl=" + getData("surl") + "&surl=" + getData("surl")
                        + "&udf1=" + getData("udf1") + "&udf2=" + getData("udf2")
                        + "&udf3=" + getData("udf3") + "&udf4=" + getData("udf4")
                        + "&udf5=" + getData("udf5") + "&auth_txn_url=" + getData("auth_txn_url")
                        + "&lastname=" + getData("lastname") + "&user_credentials=" + getData("user_credentials")
                        + "&phone=" + getData("phone") + "&pg=" + getData("pg")
                        + "&productinfo=" + getData("productinfo") + "&s2s_client_ip=" + getData("s2s_client_ip")
                        + "&key=" + getData("key") + "&hash=" + getData("hash")
                        + "&email=" + getData("email") + "&bankcode=" + getData("bankCode")
                        + "&txnid=" + getData("txnid") + "&voidCallbackUrl=" + getData("voidCallbackUrl")
                        + "&ccvv=" + prefs.getString("cvv")
                        + "&ccnum=" + prefs.getString("ccnum")
                        + "&ccname=" + prefs.getString("ccname")
                        + "&ccexpmon=" + prefs.getString("ccexpmon")
                        + "&ccexpyr=" + prefs.getString("ccexpyr")
                        + "&store_card=" + prefs.getString("store_card")
                        + "&offer_key=" + getData("offerKey")
                        + "&api_version=" + getData("api_version")
                        + "&offer_auto_apply=true";

            } else if (newCard && (getData("offerKey") == null || getData("offerKey").isEmpty())) {//without offerkey for new card
                // New card with no offer key: the same fields as above minus the three offer
                // parameters.
                return "amount=" + getData("amount")
                        + "&firstname=" + getData("firstname") + "&furl=" + getData("surl")
                        + "&curl=" + getData("surl") + "&surl=" + getData("surl")
                        + "&udf1=" + getData("udf1") + "&udf2=" + getData("udf2")
                        + "&udf3=" + getData("udf3") + "&udf4=" + getData("udf4")
                        + "&udf5=" + getData("udf5") + "&auth_txn_url=" + getData("auth_txn_url")
                        + "&lastname=" + getData("lastname") + "&user_credentials=" + getData("user_credentials")
                        + "&phone=" + getData("phone") + "&pg=" + getData("pg")
                        + "&productinfo=" + getData("productinfo") + "&s2s_client_ip=" + getData("s2s_client_ip")
                        + "&key=" + getData("key") + "&hash=" + getData("hash")
                        + "&email=" + getData("email") + "&bankcode=" + getData("bankCode")
                        + "&txnid=" + getData("txnid") + "&voidCallbackUrl=" + getData("voidCallbackUrl")
                        + "&ccvv=" + prefs.getString("cvv")
                        + "&ccnum=" + prefs.getString("ccnum")
                        + "&ccname=" + prefs.getString("ccname")
                        + "&ccexpmon=" + prefs.getString("ccexpmon")
                        + "&ccexpyr=" + prefs.getString("ccexpyr")
                        + "&store_card=" + prefs.getString("store_card");
            } else if ((getData("offerKey") != null && !getData("offerKey").isEmpty()) && getData("offerKey").length() > 0) {//offerkey saved card
                // Saved card with an offer key: the token replaces the card number, name and
                // expiry, and the offer parameters are appended.
                return "amount=" + getData("amount")
                        + "&firstname=" + getData("firstname") + "&curl=" + getData("surl")
                        + "&furl=" + getData("surl") + "&surl=" + getData("surl")
                        + "&udf1=" + getData("udf1") + "&udf2=" + getData("udf2")
                        + "&udf3=" + getData("udf3") + "&udf4=" + getData("udf4")
                        + "&udf5=" + getData("udf5") + "&auth_txn_url=" + getData("auth_txn_url")
                        + "&lastname=" + getData("lastname") + "&store_card_token=" + getData("store_card_token")
                        + "&user_credentials=" + getData("user_credentials") + "&phone=" + getData("phone")
                        + "&pg=" + getData("pg") + "&productinfo=" + getData("productinfo")
                        + "&s2s_client_ip=" + getData("s2s_client_ip") + "&key=" + getData("key")
                        + "&hash=" + getData("hash") + "&email=" + getData("email")
                        + "&ccvv=" + prefs.getString("cvv")
                        + "&txnid=" + getData("txnid") + "&voidCallbackUrl=" + getData("voidCallbackUrl")
                        + "&store_card=" + prefs.getString("store_card")
                        + "&offer_key=" + getData("offerKey")
                        + "&api_version=" + getData("api_version")
                        + "&offer_auto_apply=true";

            } else {
                // Saved card with no offer key: the minimal token-plus-CVV body.
                return "amount=" + getData("amount") + "&firstname="
                        + getData("firstname") + "&curl=" + getData("surl")
                        + "&furl=" + getData("surl") + "&surl=" + getData("surl")
                        + "&udf1=" + getData("udf1") + "&udf2=" + getData("udf2")
                        + "&udf3=" + getData("udf3") + "&udf4=" + getData("udf4")
                        + "&udf5=" + getData("udf5")
                        + "&auth_txn_url=" + getData("auth_txn_url") + "&lastname="
                        + getData("lastname") + "&store_card_token="
                        + getData("store_card_token") + "&user_credentials="
                        + getData("user_credentials") + "&phone="
                        + getData("phone") + "&pg=" + getData("pg")
                        + "&productinfo=" + getData("productinfo")
                        + "&s2s_client_ip=" + getData("s2s_client_ip")
                        + "&key=" + getData("key") + "&hash=" + getData("hash")
                        + "&email=" + getData("email")
                        + "&ccvv=" + prefs.getString("cvv")
                        + "&txnid=" + getData("txnid") + "&voidCallbackUrl=" + getData("voidCallbackUrl")
                        + "&store_card=" + prefs.getString("store_card");
            }

        } else {

            // Flows outside the secure card flow pick one of three bodies from paramMap alone; no
            // preferences are read here.
            String postData = null;

            // UPI collect on PayU: needs a non-intent flow, pg equal to "UPI" ignoring case, and a
            // non-empty vpa. For example, pg "upi" with a vpa set lands here and sends
            // bankcode=upi with no card fields. Unlike the card branches, furl is taken from
            // paramMap.
            if ((isPayU() && !isIntentFlow() && getData("pg").equalsIgnoreCase("UPI") && !getData("vpa").isEmpty())) {
                postData = "txnid=" + getData("txnid")
                        + "&device_type=1&user_credentials="
                        + getData("user_credentials") + "&productinfo="
                        + getData("productinfo") + "&key=" + getData("key")
                        + "&surl=" + getData("surl") + "&furl="
                        + getData("furl") + "&firstname="
                        + getData("firstname") + "&email=" + getData("email")
                        + "&phone=" + getData("phone") + "&amount="
                        + getData("amount") + "&vpa=" + getData("vpa")
                        + "&pg=" + getData("pg") + "&bankcode=upi"
                        + "&udf1=" + getData("udf1") + "&udf2=" + getData("udf2")
                        + "&udf3=" + getData("udf3") + "&udf4=" + getData("udf4") + "&udf5=" + getData("udf5")
                        + "&hash=" + getData("hash");
            } else if (isPayU() && getData("pg").equalsIgnoreCase("BNPL")) {

                // BNPL sends only the core order fields plus bankCode and hash, with no
                // device_type, udf or user_credentials.
                postData = "txnid=" + getData("txnid")
                        + "&productinfo=" + getData("productinfo") + "&key=" + getData("key") + "&surl=" + getData("surl")
                        + "&furl=" + getData("furl") + "&firstname=" + getData("firstname") + "&email=" + getData("email")
                        + "&phone=" + getData("phone") + "&amount=" + getData("amount") + "&pg=" + getData("pg")
                        + "&bankcode=" + getData("bankCode") + "&hash=" + getData("hash");

            } else {
                // Any other case, such as net banking, sends every field at once, including
                // store_card_token, ccvv, vpa, bankCode and pre_authorize; a missing field is sent
                // with an empty value.
                postData = "txnid=" + getData("txnid")
                        + "&device_type=1&user_credentials="
                        + getData("user_credentials") + "&productinfo="
                        + getData("productinfo") + "&key=" + getData("key")
                        + "&surl=" + getData("surl") + "&furl="
                        + getData("furl") + "&firstname="
                        + getData("firstname") + "&email=" + getData("email")
                        + "&phone=" + getData("phone") + "&amount="
                        + getData("amount") + "&store_card_token="
                        + getData("store_card_token") + "&ccvv="
                        + getData("ccvv") + "&vpa=" + getData("vpa")
                        + "&pg=" + getData("pg") + "&bankcode="
                        + getData("bankCode") + "&udf1=" + getData("udf1")
                        + "&udf2=" + getData("udf2") + "&udf3=" + getData("udf3")
                        + "&udf4=" + getData("udf4") + "&udf5="
                        + getData("udf5") + "&hash=" + getData("hash")
                        + "&pre_authorize=" + getData("pre_authorize");
            }

            return postData;
        }
    }

    /**
     * Returns to the payment step of checkout unless the payment is done.
     */
    private void goToHomeScreen() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing payment screen in this task forward and drops
        // the activities above it. The explicit finish also closes this screen when no such
        // instance exists.
        if (!isPaymentDone) {
            Intent intent = new Intent(getApplicationContext(),
                    BasketAddressPaymentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Open the payments fragment
            intent.putExtra("tofragment", "payments");

            startActivity(intent);
            finish();
        }
    }

    /**
     * Product and order deep-link tracking run only when the order has products. Any exception is
     * printed and swallowed so that tracking cannot stop the checkout from continuing.
     */
    private void pOE(Order _order) {
        try {
            if (_order != null) {
                if (_order.allProducts != null && _order.allProducts.size() > 0) {
                    DeepLinkTracker.getInstance(DeepLinkTracker.TYPE_PRODUCT).trackOrder(_order);

                    DeepLinkTracker.getInstance(DeepLinkTracker.TYPE_ORDER).trackOrder(_order);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes a readable payment error label to analytics
     *
     * @param error error status code from the payment response
     */
    private void showError(String error) {
        // Codes are compared ignoring case. For example, "checkout.card.expired.error" is tracked
        // as "Expired Card", and both technical codes share "Bank Technical Issue". Any unlisted
        // code passes null to trackPaymentError.
        AnalyticsTracker.trackPaymentError(error.equalsIgnoreCase("checkout.card.technical.tryagain.error")
                || error.equalsIgnoreCase("checkout.card.technical.use.different.error") ?
                "Bank Technical Issue" :
                error.equalsIgnoreCase("checkout.card.declined.by.bank.error") ?
                        "Declined By Bank" :
                        error.equalsIgnoreCase("checkout.card.internet.issue.error") ?
                                "Internet Issue" :
                                error.equalsIgnoreCase("checkout.card.3d.secure.error") ?
                                        "3D Secure Failed" :
                                        error.equalsIgnoreCase("checkout.card.insufficient.funds.error") ?
                                                "Insufficient Funds" :
                                                error.equalsIgnoreCase("checkout.card.exceeded.withdrawl.limit.error") ?
                                                        "Exceeded Withdrawl Limit" :
                                                        error.equalsIgnoreCase("checkout.card.expired.error") ?
                                                                "Expired Card" :
                                                                error.equalsIgnoreCase("checkout.card.invalid.details.error") ?
                                                                        "Invalid Card Details" :
                                                                        error.equalsIgnoreCase("checkout.error.authorization.failed") ?
                                                                                "General Error" : null);
    }

    /**
     * The JSON is mapped to PaytmResponseModel and branched on STATUS.
     */
    private void paytmResponse(String jsonResponse) {

        Log.d("Paytmcallback", " - " + jsonResponse);
        PaytmResponseModel paytmResponseModel = JsonParser.fromJson(jsonResponse, PaytmResponseModel.class);
        // TXN_SUCCESS and PENDING finish with the raw JSON only when ORDERID matches the orderId
        // parameter. A mismatch leaves the screen open with no message, and any other status
        // besides TXN_FAILURE is ignored.
        if (paytmResponseModel.STATUS.equalsIgnoreCase("TXN_SUCCESS") || paytmResponseModel.STATUS.equalsIgnoreCase("PENDING")) {
            if (getData("orderId").equalsIgnoreCase(paytmResponseModel.ORDERID)) {

                finishWithResult(jsonResponse);
            }
        } else if (paytmResponseModel.STATUS.equalsIgnoreCase("TXN_FAILURE")) {
            if (getApplicationContext() != null) {
                // RESPCODE "141" shows the cancelled text; every other failure code shows the
                // generic failed text before returning to the payment step.
                if (paytmResponseModel.RESPCODE != null && !paytmResponseModel.RESPCODE.isEmpty() && paytmResponseModel.RESPCODE.equalsIgnoreCase("141")) {
                    Toast.makeText(getApplicationContext(),
                            AppController.getInstance().getString(R.string.payment_cancelled),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            AppController.getInstance().getString(R.string.toast_payment_failed),
                            Toast.LENGTH_SHORT).show();
                }
            }

            goToHomeScreen();

        }
    }

    private boolean isPayUCardFlow() {

        // True for every PayU pg except UPI, so BNPL and net banking count as card flow here;
        // onCreate and getTheme exclude BNPL separately.
        return isPayU() && !isUpiFlow();
    }

    private boolean isPayU() {

        // The provider extra is compared ignoring case, so "payu" and "PAYU" both match.
        return getIntent().getExtras() != null && getIntent().getExtras().getString("paymentProvider").equalsIgnoreCase("PayU");
    }

    /**
     * Checks for the Paytm payment flow
     */
    private boolean isPaytm() {

        // Requires both provider "paytm" (any case) and the isPayTMPayment flag; the provider
        // alone is not enough.
        return getIntent().getExtras() != null && getIntent().getExtras().getString("paymentProvider").equalsIgnoreCase("paytm") && getIntent().getExtras().getBoolean("isPayTMPayment", false);
    }

    private boolean isIntentFlow() {
        // The extra must be present and true; a missing extra gives false.
        return getIntent().hasExtra("isIntentFlow") && getIntent().getBooleanExtra("isIntentFlow", false);
    }

    private boolean isUpiFlow() {

        // Reads the pg parameter from paramMap, so the answer is false until a parser has filled
        // it.
        if (getData("pg").equalsIgnoreCase("UPI"))
            return true;

        return false;
    }

    public boolean isPaymentResponseUrl(String url) {
        // Plain substring match on the English or Arabic response path, so query strings and hosts
        // do not matter; null or empty gives false. Both HTML capture and URL interception depend
        // on it.
        return !TextUtils.isEmpty(url) && (url.contains("en/payments/processPaymentResponse") || url.contains("ar/payments/processPaymentResponse"));
    }

    /**
     * Closes the pop-up webView opened by onCreateWindow:
     * hides it and removes it from its parent
     */
    private void closeWindow() {
        // Callers check that webviewp is non-null before calling this; the view is hidden and
        // detached, and isPopup is cleared so back and close reach the main flow again.
        webviewp.setVisibility(View.GONE);
        ViewGroup parent = ((ViewGroup) webviewp.getParent());
        if (parent != null) parent.removeView(webviewp);
        isPopup = false;
    }

    /**
     * Finishes the activity and hands the payment result to the caller
     */
    private void finishWithResult(String result) {
        // Setting isPaymentDone first turns any later goToHomeScreen call into a no-op while the
        // activity finishes.
        if (!isPaymentDone) {
            isPaymentDone = true;
        }

        Log.i("Paytmcallback", "Finish with result - " + result);

        // The caller receives the provider's raw response string under "result" with RESULT_OK.
        Intent _intent = new Intent();
        _intent.putExtra("result", result.toString());
        setResult(RESULT_OK, _intent);
        finish();
    }

    class HtmlBridge {
        public HtmlBridge(Context context) {
        }

        /**
         * Reads the order from the XML that the WebView's XML viewer renders inside the element
         * with id webkit-xml-viewer-source-xml, starting at the first lMGCheckout node. Fields
         * inside the try are filled one by one; an exception is logged and recorded, and the code
         * after the try still runs. The intent's products, slots, vouchers and OTP data take
         * priority over parsed values.
         */
        private Order parseOrder(final Document responseView) {
            final Order _order = new Order();
            // A page without that viewer element or an lMGCheckout node makes this chain fail
            // before any field is read.
            Element rootnHTML = responseView
                    .getElementById("webkit-xml-viewer-source-xml")
                    .select("lMGCheckout").first();
            try {
                _order.code = rootnHTML.select("order > code")
                        .text();
                _order.deliveryModeDescription = rootnHTML.select("order > deliveryMode > description").text();
                rootnHTML.select("order > deliveryMode > code").text();
                _order.isGuestCustomer = rootnHTML.select("order > guestCustomer").text()
                        .equals("true");
                _order.isGuestUser = rootnHTML.select("guestUser").text()
                        .equals("true");
                _order.paymentModeCode = rootnHTML
                        .select("order > paymentMode > code").text();
                _order.isCod = rootnHTML.select("order > isCod").text()
                        .equals("true");

                rootnHTML
                        .select("order > isHomeCentreItem").text()
                        .equals("true");
                _order.isNextDay = rootnHTML.select("order > isNextDay").text()
                        .equals("true");
                _order.isSameDayDelivery =
                        rootnHTML.select("order > samedayDeliveryOrder").text()
                                .equals("true");
                _order.loyaltyRedeemedPoints = toDouble(rootnHTML.select("order > loyaltyRedeemedPoints").text());
                _order.totalLoyaltyPoints = toDouble(rootnHTML.select("order > totalLoyaltyPoints").text());
                // Only set when present, so the Order default stays when loyaltyInfo is absent.
                if (!rootnHTML.select(
                        "order > loyaltyInfo > valuePerPoint").text().isEmpty()) {
                    _order.loyaltyValuePerPoint = Double.parseDouble(rootnHTML.select(
                            "order > loyaltyInfo > valuePerPoint").text());
                }
                _order.firstName = rootnHTML.select("order > deliveryAddress > firstName").text();
                _order.lastName = rootnHTML.select("order > deliveryAddress > lastName").text();
                _order.extraDeliveryDaysMessageFlag = rootnHTML.select(
                        "order > extraDeliveryDaysMessageFlag").text()
                        .equals("true");

                if (!rootnHTML.select("order > loyaltyMemberData").isEmpty()) {
                    _order.memberLinkingStatus = rootnHTML.select("order > loyaltyMemberData > memberLinkingStatus").text();
                }

                if (!rootnHTML.select("order > guid").isEmpty()) {
                    _order.guid = rootnHTML.select("order > guid").text();
                }

                // Elements.text() joins the text of every match with spaces, so several slot
                // entries would merge into one DeliverySlot.
                if (!rootnHTML.select("gdmsConfirmedDeliverySlot").isEmpty()) {

                    DeliverySlot deliverySlot = new DeliverySlot();
                    deliverySlot.key = rootnHTML.select("gdmsConfirmedDeliverySlot > entry > key").text();
                    deliverySlot.date = rootnHTML.select("gdmsConfirmedDeliverySlot > entry > value > deliverySlotdate").text();
                    deliverySlot.startTime = rootnHTML.select("gdmsConfirmedDeliverySlot > entry > value > deliverySlotStartTime").text();
                    deliverySlot.endTime = rootnHTML.select("gdmsConfirmedDeliverySlot > entry > value > deliverySlotEndTime").text();
                    deliverySlot.isExpress = Boolean.parseBoolean(rootnHTML.select("gdmsConfirmedDeliverySlot > entry > value > isexpress").text());

                    // A slot list already passed in through the intent takes priority; the parsed
                    // slot is used only when none came in.
                    if (deliveryMessage == null) {
                        deliveryMessage = new ArrayList<>();
                        deliveryMessage.add(deliverySlot);
                    }
                }

                if (!rootnHTML.select("order > deliveryAddress > email")
                        .isEmpty()) {
                    _order.email = rootnHTML.select("order > deliveryAddress > email").text();
                }

                // Get the loyalty member data
                if (!rootnHTML.select("order > loyaltyMemberData > memberLinkingStatus").isEmpty()) {
                    // Loyalty member data found
                    _order.memberLinkingStatus = rootnHTML.select("order > loyaltyMemberData > memberLinkingStatus").text();
                } else {
                    // No loyalty data
                    _order.memberLinkingStatus = "";
                }

                // encodedHtml and the error code are read only when an authorisation result
                // exists. With several global errors, the last status code wins.
                if (!rootnHTML.select(
                        "cartValidationResponse > authorizationResult > encodedHtml")
                        .isEmpty()) {
                    _order.encodedHtml = rootnHTML
                            .select("cartValidationResponse > authorizationResult > encodedHtml")
                            .text();

                    if (!rootnHTML.select("cartValidationResponse > globalErrors").isEmpty()) {
                        for (Element globalError : rootnHTML.select("cartValidationResponse > globalErrors")) {
                            _order.errorStatusCode = globalError.select("statusCode")
                                    .text();
                        }
                    }
                }

                // One matching promotion sets the flag. It is reset to false only when no
                // promotions exist at all; otherwise it keeps the Order default.
                if (!rootnHTML.select("order > appliedOrderPromotions")
                        .isEmpty()) {
                    for (Element promotion : rootnHTML
                            .select("order > appliedOrderPromotions")) {
                        if (!promotion.select("promotion").isEmpty()
                                && promotion
                                .select("promotion > promotionType")
                                .text()
                                .equals(
                                        "Customized Order threshold free voucher")) {
                            _order.hasFreeVoucher = true;
                        }
                    }
                } else {
                    _order.hasFreeVoucher = false;
                }

                // Intent-supplied values replace parsed ones only when non-empty or non-null.
                if (gdmsProducts != null && gdmsProducts.size() > 0)
                    _order.gdmsProducts = gdmsProducts;

                if (allProducts != null && allProducts.size() > 0)
                    _order.allProducts = allProducts;

                if (deliveryMessage != null && deliveryMessage.size() > 0)
                    _order.deliverySlots = deliveryMessage;

                if (voucherValue != null)
                    _order.voucherValue = voucherValue;

                if (voucherCode != null)
                    _order.voucherCode = voucherCode;

                _order.isOTPRequiredForOrder = isOTPRequiredForOrder;
                _order.phoneNumber = phoneNumber;
                _order.otpCommunicationChannel = otpCommunicationChannel;

                if (!rootnHTML.select("order > deliveryCost").isEmpty())
                    _order.deliveryCost = rootnHTML.select("order > deliveryCost > value").text();

                // The estimate text gets the localised "business days" string appended after a
                // space.
                if (!rootnHTML.select("order > pincodeDeliveryEstimate").isEmpty())
                    _order.deliveryEstimate = rootnHTML.select("order > pincodeDeliveryEstimate").text() + " " + AppController.getInstance().getString(R.string.business_days);

                // Keeps the raw price text alongside the parsed double, so display can keep the
                // server's formatting.
                _order.totalPriceValue = rootnHTML.select("order > totalPrice > value").text();

                _order.totalPrice = toDouble(rootnHTML
                        .select("order > totalPrice > value").text());

                // In-store orders leave totalTax at its default.
                if (!fromInstore) {
                    _order.totalTax = toDouble(rootnHTML.select("order > totaltax > value").text());
                }

                rootnHTML
                        .select("order > totalPrice > currencyiso").text();

                // Copied only when the global flag is true; false leaves the Order default.
                if (AppConstants.orderFlag) {
                    _order.orderFlag = AppConstants.orderFlag;
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppController.getInstance().crashlytics.recordException(e);
            }

            rootnHTML.select("order > store").text();
            // Status is fixed to "Placed" for every order parsed here.
            _order.status = "Placed";
            _order.loyaltyPoints = toDouble(rootnHTML.select(
                    "order > totalLoyaltyPoints").text());
            // Set Consignment history
            Elements consignments = rootnHTML
                    .select("order > consignmentStatus");
            ConsignmentStatus consignmentStatus = parseConsignmentStatus(consignments);
            _order.consignmentStatus = consignmentStatus;
            // An empty totalItems gives 0 through toInt.
            _order.totalItems = toInt(rootnHTML.select("order > totalItems")
                    .text());

            _order.created = rootnHTML.select("order > created").text();
            return _order;
        }

        /**
         * Called from page script, which WebView runs on its own background thread rather than the
         * main thread.
         */
        @JavascriptInterface
        public void processHTML(String html) {
            // Only the payment response page, captured from onPageFinished, is processed
            if (!AppConfig.isHtmlCaptureEnabled() || !pendingHtmlCapture) {
                return;
            }
            // Cleared before parsing so a second call for the same page returns at the guard
            // above.
            pendingHtmlCapture = false;
            if (html != null && !html.isEmpty()) {

                // Get responseView
                final Document responseView = Jsoup.parse(html);

                // Only the first-level paymentStatus text is checked; any value other than
                // FAILURE, including empty, is treated as success.
                String paymentStatus = responseView.getElementById("webkit-xml-viewer-source-xml").select("paymentStatus").text();
                if (paymentStatus != null && paymentStatus.equalsIgnoreCase("FAILURE")) {

                    Toast.makeText(ThreeDSecureActivity.this, ThreeDSecureActivity.this.getString(R.string.toast_payment_failed), Toast.LENGTH_SHORT).show();
                    // This failure path skips the isPaymentDone check in goToHomeScreen and always
                    // returns to the payments fragment.
                    Intent intent = new Intent(ThreeDSecureActivity.this.getApplicationContext(), BasketAddressPaymentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("tofragment", "payments");
                    ThreeDSecureActivity.this.startActivity(intent);
                    ThreeDSecureActivity.this.finish();

                } else {

                    // Track Card Tokenisation
                    trackCardTokenisation();

                    // Process orderinformation
                    order = parseOrder(responseView);

                    // save to cache
                    if (order != null)
                        OrderCache.saveOrder(order);


                    // In-store orders skip product tracking here but still publish order events.
                    if (!fromInstore) {
                        // Data for tracking order
                        trackOrderProducts(order);
                    }
                    // publish order events
                    pOE(order);
                    // The cart is reset before the thank-you page opens. In-store deletes the
                    // in-store cart, and its reply reaches navigateToThankYou. Click & Collect
                    // goes straight there. Other orders delete the cart, and onApiResponse then
                    // creates a new cart and continues to the thank-you page.
                    if (fromInstore) {
                        GeocodeApi.deleteInstoreCart(ThreeDSecureActivity.this, AppSettings.Companion.getCartId());
                    } else {
                        if (ClickCollectManager.getInstance().isClickCollect()) {
                            navigateToThankYou();
                        } else {
                            GeocodeApi.deleteCart(ThreeDSecureActivity.this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the payment to the PayU custom browser. Its config holds the merchant key, transaction
     * id, post URL and the body from iput, and the callback adds this screen's bridge, URL
     * interception and HTML capture to PayU's own WebView.
     */
    private void startPayUBrowser() {
        merchantKey = getData("key");
        payuTxnId = getData("txnid");
        payuPostData = iput();

        if (paramMap != null && paramMap.containsKey("pg") && paramMap.get("pg").equals("NB")) {
            viewPortWidth = true;
        } else {
            viewPortWidth = false;
        }

        CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(merchantKey, payuTxnId);

        // onBackApprove runs when the user confirms leaving the PayU page; goToHomeScreen returns
        // to the payment step unless the payment is already done.
        payuCallback = new PayUCustomBrowserCallback() {

            @Override
            public void onBackApprove() {
                goToHomeScreen();
            }

            @Override
            @SuppressLint({"SetJavaScriptEnabled", "unused"})
            public void setCBProperties(final WebView webview, Bank payUWebViewClient) {
                webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webview.addJavascriptInterface(new HtmlBridge(
                        ThreeDSecureActivity.this), "androidApp");

                // Subclassing PayUWebViewClient keeps PayU's own page handling while routing URL
                // loads through handleUrlOverride.
                webview.setWebViewClient(new PayUWebViewClient(payUWebViewClient, merchantKey) {

                    @Override
                    @SuppressWarnings("deprecation")
                    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                        return handleUrlOverride(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(
                            final WebView view, final WebResourceRequest request) {
                        return handleUrlOverride(view, request.getUrl().toString());
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Logger.log(ThreeDSecureActivity.this, "onPageStarted : " + url);
                        ProgressDialogUtils.show(ThreeDSecureActivity.this);
                        if (AppConfig.isHtmlCaptureEnabled()) {
                            pendingHtmlCapture = isPaymentResponseUrl(url);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        ProgressDialogUtils.dismiss();
                        Logger.log(ThreeDSecureActivity.this, "onPageFinished : " + url);
                        // Injected script sends the page's inner HTML, wrapped in head tags, to
                        // androidApp.processHTML. The view is hidden so the raw XML response is
                        // not shown while it is processed.
                        if (AppConfig.isHtmlCaptureEnabled() && pendingHtmlCapture) {
                            // Try to get the html body
                            view.loadUrl("javascript:window.androidApp.processHTML('" + "<head>" +
                                    "'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                            // set view not visible
                            view.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Load errors and HTTP errors only dismiss the spinner; the page stays on
                    // screen and no navigation happens.
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        ProgressDialogUtils.dismiss();
                    }

                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                        ProgressDialogUtils.dismiss();
                    }
                });
            }
        };

        customBrowserConfig.setViewPortWideEnable(viewPortWidth);
        // Auto-approve is off and OTP auto-select is on. The back-button dialog stays enabled, and
        // no SMS permission is requested from the merchant side.
        customBrowserConfig.setAutoApprove(false);
        customBrowserConfig.setAutoSelectOTP(true);
        customBrowserConfig.setDisableBackButtonDialog(false);
        customBrowserConfig.setMerchantSMSPermission(false);
        customBrowserConfig.setEnableSurePay(0);
        // Points PayU back to the basket payment activity as the merchant's checkout screen.
        customBrowserConfig.setMerchantCheckoutActivityPath("com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity");
        customBrowserConfig.setPostURL(postUrl);
        customBrowserConfig.setPayuPostData(payuPostData);

        // Check intent flow
        if (isIntentFlow()) {
            // In the intent flow the chosen UPI app's package, from the packageName extra, is
            // passed on.
            customBrowserConfig.setPackageNameForSpecificApp(getIntent().getStringExtra("packageName"));
        }
        // Initialize the view for payment process

        CustomBrowser customBrowser = new CustomBrowser();
        customBrowser.addCustomBrowser(this, customBrowserConfig, payuCallback);
        // The spinner is dismissed once the browser has been handed off, because the PayU screen
        // takes over from here.
        ProgressDialogUtils.dismiss();
        // Logged only for a saved card that is already secured, that is, not a new card and with
        // isSecureCard set.
        if (isSecurePayUCardFlow) {
            if (!getIntent().getBooleanExtra("isNewCard", false) && getIntent().getBooleanExtra("isSecureCard", false)) {
                AnalyticsUtils.trackEvent("Card Tokenisation", "pay", "secured");
            }
        }
    }

    /**
     * Pays through the PayU UPI SDK. Its parameters come from paramMap, and the post data is built
     * by the SDK's own builder rather than iput.
     */
    private void startUpiSdk() {

        merchantKey = getData("key");

        PaymentParamsUpiSdk paymentParamsUpiSdk = new PaymentParamsUpiSdk();
        paymentParamsUpiSdk.setKey(getData("key"));
        paymentParamsUpiSdk.setProductInfo(getData("productinfo"));
        paymentParamsUpiSdk.setFirstName(getData("firstname"));
        paymentParamsUpiSdk.setEmail(getData("email"));
        paymentParamsUpiSdk.setTxnId(getData("txnid"));
        paymentParamsUpiSdk.setAmount(getData("amount"));
        paymentParamsUpiSdk.setSurl(getData("surl"));
        paymentParamsUpiSdk.setFurl(getData("furl"));
        paymentParamsUpiSdk.setUdf1(getData("udf1"));
        paymentParamsUpiSdk.setUdf2(getData("udf2"));
        paymentParamsUpiSdk.setUdf3(getData("udf3"));
        paymentParamsUpiSdk.setUdf4(getData("udf4"));
        paymentParamsUpiSdk.setUdf5(getData("udf5"));
        // The VPA is sent only for collect requests; in the intent flow the chosen app supplies
        // it.
        if (!isIntentFlow()) {
            paymentParamsUpiSdk.setVpa(getData("vpa"));
        }
        paymentParamsUpiSdk.setUserCredentials(getData("user_credentials"));
        paymentParamsUpiSdk.setPhone(getData("phone"));
        paymentParamsUpiSdk.setHash(getData("hash"));

        // The payment mode string is "INTENT" for app-intent payments and "upi" for collect.
        String postData = new PostDataGenerate.PostDataBuilder(this)
                .setPaymentMode(isIntentFlow() ? "INTENT" : "upi")
                .setPaymentParamUpiSdk(paymentParamsUpiSdk)
                .build().toString();

        PayUUPICallback upiCallback = new PayUUPICallback() {
            @Override
            public void onPaymentSuccess(String response, String message) {
                // isPaymentDone is set before anything else so a later terminate callback does not
                // send the user back.
                isPaymentDone = true;
                super.onPaymentSuccess(response, message);
                Logger.log(ThreeDSecureActivity.this, "onPaymentSuccess");
                finishWithResult(response);

            }

            @Override
            public void onPaymentFailure(String response, String message) {
                // A failure only shows a toast and marks the payment not done; leaving the screen
                // is left to onPaymentTerminate or onBackApprove.
                super.onPaymentFailure(response, message);
                Logger.log(ThreeDSecureActivity.this, "payment failure");
                showPaymentFailedToast();
                isPaymentDone = false;
            }

            @Override
            public void onPaymentTerminate() {
                super.onPaymentTerminate();
                Logger.log(ThreeDSecureActivity.this, "onPaymentTerminate");
                // Returns to the payment step only when no success was recorded, so termination
                // after success keeps the finished result.
                if (!isPaymentDone) {
                    goToHomeScreen();
                }
            }

            @Override
            public void onBackApprove() {
                super.onBackApprove();

                // Resets the flag first so goToHomeScreen is not blocked by an earlier success.
                isPaymentDone = false;
                goToHomeScreen();
            }

            @Override
            public void onVpaEntered(String vpa, IValidityCheck payUVpaValidityCheck) {
                super.onVpaEntered(vpa, payUVpaValidityCheck);
                Logger.log(ThreeDSecureActivity.this, "onVPAEntered");
            }

            @Override
            public void onUpiErrorReceived(int errorCode, String errorMessage) {
                // A UPI error always shows the failed toast and returns to the payment step.
                super.onUpiErrorReceived(errorCode, errorMessage);
                Logger.log(ThreeDSecureActivity.this, "onUpiErrorReceived - " + errorMessage);
                // send error to user
                showPaymentFailedToast();
                // goto home screen
                goToHomeScreen();
            }
        };

        UpiConfig upiConfig = new UpiConfig();
        upiConfig.setMerchantKey(merchantKey);
        upiConfig.setPostUrl(postUrl);
        upiConfig.setPayuPostData(postData);
        if (isIntentFlow()) {
            upiConfig.setPackageNameForSpecificApp(getIntent().getStringExtra("packageName"));
        }
        // The SDK gets the same postUrl and merchant key as the PayU browser flow, plus the built
        // post data.
        Upi.getInstance().makePayment(upiCallback, this, upiConfig);
    }

    /**
     * Starts the Paytm SDK using orderId, mid, txnToken, amount and surl from paramMap.
     */
    private void startPaytmSdk() {

        Log.d("Paytmcallback", "payment request  order ID - " + getData("orderId"));

        com.paytm.pgsdk.e paytmOrder = new com.paytm.pgsdk.e(
                getData("orderId"),
                getData("mid"),
                getData("txnToken"),
                getData("amount"),
                getData("surl"));

        m paytmPGService = new m(paytmOrder, new com.paytm.pgsdk.h() {
            @Override
            public void a() {
                Log.d("Paytmcallback", "networknotavailable");
                showPaymentToast("networkNotAvailable");
                goToHomeScreen();
            }

            @Override
            public void b(String message, Bundle bundle) {
                Log.d("Paytmcallback", "onTransactionCancel :- " + message + " - \n " + bundle.toString());
                showPaymentToast("onTransactionCancel");
            }

            @Override
            public void c(String message) {
                Log.d("Paytmcallback", "someUIErrorOccurred :- " + message);
            }

            @Override
            public void d(String message) {
                Log.d("Paytmcallback", "onErrorProceed :- " + message);
            }

            @Override
            public void e(int code, String message, String detail) {
                Log.d("Paytmcallback", "onErrorLoadingWebPage :- " + message + " - \n" + detail);
            }

            @Override
            public void f(Bundle inResponse) {
                if (inResponse != null) {
                    paytmResponse(AppConfig.bundleToJson(inResponse).toString());
                } else {
                    Log.d("Paytmcallback", "Bundle null - payment failed");
                    goToHomeScreen();
                }
            }
        });

        // The payment page URL is auth_txn_url with the path appended; an empty auth_txn_url
        // leaves only the path.
        paytmPGService.o(getData("auth_txn_url") + "/theia/api/v1/showPaymentPage");
        // Uses the same value 101 that onActivityResult checks for its result branch.
        paytmPGService.t(ThreeDSecureActivity.this, getData("clientId"), 101);
    }

    /**
     * Secure card flow only. The label is "new" for a new card, "saved" for a saved card that is
     * not yet secured, and "" for a secured saved card; store_card "1" marks consent as checked.
     */
    private void trackCardTokenisation() {
        if (isSecurePayUCardFlow) {
            String type = "";
            if (getIntent().getBooleanExtra("isNewCard", false)) {
                type = "new";
            } else if (!getIntent().getBooleanExtra("isSecureCard", false)) {
                type = "saved";
            }
            AnalyticsUtils.trackEvent("Card Tokenisation", prefs.getString("store_card").equalsIgnoreCase("1") ? "check consent" : "uncheck consent", type);
        }
    }

    /**
     * Only orders with products are tracked; exceptions are printed so tracking never stops the
     * order flow.
     */
    private void trackOrderProducts(Order _order) {
        try {
            ArrayList<Entry> _cartItems = _order.allProducts;
            if (_cartItems != null && _cartItems.size() > 0) {
                UnbxdTracker.trackProducts(DeviceUtils
                        .toProductList(_cartItems));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An open BNPL pop-up is closed first; only without one does back return to the payment
        // step.
        if (isPopup && webviewp != null) closeWindow();
        else goToHomeScreen();
    }

    private boolean handleUrlOverride(final WebView view, final String url) {
        // Returning true stops the WebView from loading the URL on its own, and returning false
        // lets it load.
        Logger.log(this, "shouldOverrideUrlLoading : " + url);
        // When interception is enabled, every URL is handled here. Response URLs are never loaded;
        // they go to the server, whose reply reaches onApiResponse as processPaymentResponse.
        // Other URLs are loaded into the same view, so nothing opens outside the app.
        if (AppConfig.isUrlInterceptEnabled()) {
            if (isPaymentResponseUrl(url)) {
                ProgressDialogUtils.show(ThreeDSecureActivity.this);
                GeocodeApi.processPaymentResponse(this, this, url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }
        // With interception disabled the WebView loads the page itself, and the response is picked
        // up by HTML capture instead.
        return false;
    }

    private void showPaymentToast(String errorCode) {
        // Defaults to the generic error. For example, "onTransactionCancel" shows the cancelled
        // text, and any unrecognised message, such as one coming from the SDK, falls back to the
        // default.
        String errorText = AppController.getInstance().getString(R.string.something_went_wrong);
        // Online payment error
        if (errorCode.equalsIgnoreCase("networkNotAvailable")) {
            errorText = AppController.getInstance().getString(R.string.toast_no_internet);
        } else if (errorCode.equalsIgnoreCase("onBackPressedCancelTransaction") || errorCode.equalsIgnoreCase("onTransactionCancel")) {
            errorText = AppController.getInstance().getString(R.string.payment_cancelled);
        }
        // Show error
        if (getApplicationContext() != null) {
            Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_SHORT).show();
        }
    }

    private void showPaymentFailedToast() {
        // Unlike showPaymentToast, this always shows the failed text and uses the long duration.
        String errorText = getString(R.string.toast_payment_failed);
        Toast.makeText(ThreeDSecureActivity.this, errorText, Toast.LENGTH_LONG).show();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        // Reading order matters. The flags come first because isPayU, isPaytm and isIntentFlow
        // read the intent, and the parameters must be parsed before isPayUCardFlow, which reads pg
        // from paramMap.
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(this);
        // getExtras() is used without a null check here, so the caller must always supply extras.
        isSecurePayUCardFlow = getIntent().getExtras().getBoolean("payuSecureFlow");
        fromInstore = getIntent().getExtras().getBoolean("isFromInstore");
        subsOrder = getIntent().getExtras().getBoolean("isSubscriptionItemOrderd");
        isOptimised = getIntent().getExtras().getBoolean("optimised");

        // BNPL stays false unless the extra is present.
        if (getIntent().hasExtra("bnpl")) {
            isBNPL = getIntent().getExtras().getBoolean("bnpl");
        }

        // Plain PayU sends an HTML form, while the secure card and optimised PayU flows send JSON,
        // as Paytm does; other providers fill no paramMap.
        if (isPayU()) {
            if (!isSecurePayUCardFlow && !isOptimised) {
                parseHtmlForm();
            } else {
                parseJsonParams();
            }
        } else if (isPaytm()) {
            parseJsonParams();

        }

        // Outside PayU card flows, the html and URL extras replace any values set by parsing. PayU
        // card flows, including BNPL, keep the parsed values, which is how BNPL keeps its
        // acsTemplate as htmlData.
        if (!isPayUCardFlow()) {
            htmlData = getIntent().getExtras().getString("myhtml");
            //action URL
            postUrl = getIntent().getExtras().getString("myurl");
        }

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.threedsecure_layout);

        // Full screen for BNPL
        if (isBNPL) {
            // -1 is MATCH_PARENT, so BNPL fills the screen; the other non-card flows below use -1
            // by -2, which is WRAP_CONTENT height.
            getWindow().setLayout(-1, -1);
        }

        this.setFinishOnTouchOutside(false); // Prevents closing the Dialog by clicking outside

        webView = findViewById(R.id.webView);
        closeButton = findViewById(R.id.close_button);
        llintent = findViewById(R.id.llintent);

        data = getIntent().getExtras().getString("data");

        ccStoreModel = getIntent().getParcelableExtra("click_collect_store_info");

        // Unchecked casts from the extras; a missing key gives null, which parseOrder and the API
        // reply path both handle.
        gdmsProducts = (ArrayList) getIntent().getExtras().get("GDMS_PRODUCTS");
        allProducts = (ArrayList) getIntent().getExtras().get("ALL_PRODUCTS");
        deliveryMessage = (ArrayList) getIntent().getExtras().get("gdmsDeliverymessage");
        voucherValue = getIntent().getExtras().getString("APPLIED_VOUCHER_VALUE");
        voucherCode = getIntent().getExtras().getString("APPLIED_VOUCHER_CODE");

        isOTPRequiredForOrder = getIntent().getExtras().getBoolean("isOTPRequiredForOrder");
        phoneNumber = getIntent().getExtras().getString("phoneNumber");
        otpCommunicationChannel = getIntent().getExtras().getString("otpCommunicationChannel");


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button follows the same rule as back: an open pop-up closes first,
                // otherwise the keyboard is hidden and the user returns to the payment step.
                if (isPopup && webviewp != null) {
                    closeWindow();
                } else {
                    // Hide soft keyboard
                    AppConfig.hideKeyboard(ThreeDSecureActivity.this, closeButton);
                    goToHomeScreen();
                }

            }
        });

        String pageValue = getIntent().getExtras().getString("pageValue");

        if (null != pageValue) {
            pageValue = getIntent().getExtras().getString("pageValue");
        }

        // Flow dispatch. Non-BNPL PayU card payments hide this screen's views and use the PayU
        // browser. The optimised PayU branch below is reached only for UPI collect, because every
        // other non-BNPL PayU pg is taken by this first check.
        if (isPayUCardFlow() && !isBNPL) {
            webView.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            startPayUBrowser();

        } else {
            // Wrap content height for the other flows
            getWindow().setLayout(-1, -2);

            // The intent flow is checked before the provider, so any intent-flow payment goes to
            // the UPI SDK.
            if (isIntentFlow()) {
                llintent.setVisibility(View.VISIBLE);
                startUpiSdk();
            } else if (isPaytm()) {
                startPaytmSdk();
            } else if (isOptimised && isPayU() && !isBNPL) {
                startPayUBrowser();
            } else {

                // The remaining flows, including BNPL, load htmlData or postUrl in this screen's
                // own WebView.
                if (isBNPL) {
                    llintent.setVisibility(View.VISIBLE);
                } else {
                    llintent.setVisibility(View.GONE);
                }

                webView.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                setupWebView();
            }
        }
    }

    private void parseHtmlForm() {

        // Each hidden input becomes a map entry by name; a repeated name keeps the last value.
        Element doc = Jsoup.parse(getIntent().getExtras().getString("myhtml"));
        htmlData = getIntent().getExtras().getString("myhtml");
        paramMap = new HashMap<String, String>();
        Elements attributes = doc.select("input[type=hidden]");
        for (Node element : attributes) {
            paramMap.put(element.attr("name"), element.attr("value"));
        }

        // The post URL is the action of the first form named "redirect"; a page without one makes
        // get(0) throw.
        postUrl = "" + doc.select("form[name=redirect]").get(0).attr("action");
    }

    private void parseJsonParams() {
        JSONObject jsonObject;
        try {
            paramMap = new HashMap<String, String>();
            htmlData = getIntent().getExtras().getString("myhtml");
            // Every top-level key is stored through getString, so the number 100 is stored as
            // "100" and a nested object as its JSON text.
            jsonObject = new JSONObject(htmlData.trim());
            Iterator iterator;
            for (iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                String value = jsonObject.getString(key);
                paramMap.put(key, value);
            }

            // auth_txn_url doubles as the post URL for the PayU browser and the UPI SDK.
            if (jsonObject.has("auth_txn_url")) {
                postUrl = jsonObject.getString("auth_txn_url");
            }

            if (isBNPL) {
                // For BNPL the page to show replaces the JSON in htmlData; setupWebView later
                // loads it.
                htmlData = jsonObject.getString("acsTemplate");
            }

        } catch (Exception e) {
            // Bad JSON, a missing myhtml extra or a missing acsTemplate is only printed; paramMap
            // keeps whatever entries were added before the failure.
            e.printStackTrace();
        }
    }

    private void setupWebView() {

        // Cache and history are cleared so each payment starts from a fresh page state; JavaScript
        // is needed for the bridge and the capture script.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new HtmlBridge(this), "androidApp");
        // Multiple-window support makes WebView call onCreateWindow, which the BNPL chrome client
        // below uses for pop-ups.
        if (isBNPL) {
            webView.getSettings().setSupportMultipleWindows(true);
        }

        // Same URL handling and HTML capture as the client added in startPayUBrowser, here for the
        // plain 3-D Secure and BNPL pages.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                return handleUrlOverride(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(
                    final WebView view, final WebResourceRequest request) {
                return handleUrlOverride(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log(ThreeDSecureActivity.this, "onPageStarted : " + url);
                ProgressDialogUtils.show(ThreeDSecureActivity.this);
                if (AppConfig.isHtmlCaptureEnabled()) {
                    pendingHtmlCapture = isPaymentResponseUrl(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogUtils.dismiss();
                Logger.log(ThreeDSecureActivity.this, "onPageFinished : " + url);
                if (AppConfig.isHtmlCaptureEnabled() && pendingHtmlCapture) {
                    // Try to get the html body
                    view.loadUrl("javascript:window.androidApp.processHTML('" + "<head>" +
                            "'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    // set view not visible
                    view.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                ProgressDialogUtils.dismiss();
            }
        });

        // setWebChromeClient replaces any earlier client, so for BNPL the client set at the end of
        // this method is the one in use. That client checks the intercept flag itself to keep this
        // same file-chooser behaviour.
        if (AppConfig.isUrlInterceptEnabled()) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    uFilePathCallback5 = filePathCallback;
                    ThreeDSecureActivity.this.openFileChooser();
                    return true;
                }
            });
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // The responsive site-version cookie is set for the API base URL before the page loads.
        cookieManager.setCookie(ApiConfig.baseUrl,
                "siteversion=responsive; path=/");

        // Inline HTML takes priority over the URL. With a null base URL, relative links in the
        // markup have no origin; with neither value set, nothing is loaded.
        if (!TextUtils.isEmpty(htmlData)) {
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(this.postUrl)) {
            webView.loadUrl(postUrl);
        }

        // BNPL pages open pop-up windows in a child webView
        if (isBNPL) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Without interception the default chooser handling applies, as it would have
                    // without this override.
                    if (!AppConfig.isUrlInterceptEnabled()) {
                        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    }
                    uFilePathCallback5 = filePathCallback;
                    ThreeDSecureActivity.this.openFileChooser();
                    return true;
                }

                @Override
                public void onCloseWindow(WebView window) {
                    // Called when a pop-up page closes itself: the child view is hidden and
                    // detached, and isPopup is reset.
                    window.setVisibility(View.GONE);
                    ViewGroup parent = ((ViewGroup) window.getParent());
                    if (parent != null) parent.removeView(window);
                    isPopup = false;
                }

                @Override
                public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    // The child WebView reuses this chrome client, so nested pop-ups and window
                    // closes go through the same code, and its plain WebViewClient keeps links
                    // inside it.
                    webviewp = new WebView(ThreeDSecureActivity.this);
                    webviewp.getSettings().setJavaScriptEnabled(true);
                    webviewp.setWebChromeClient(this);
                    webviewp.setWebViewClient(new WebViewClient());
                    view.addView(webviewp);
                    ((WebView.WebViewTransport) resultMsg.obj).setWebView(webviewp);
                    resultMsg.sendToTarget();
                    // With isPopup set, back and close dismiss this child view before leaving the
                    // payment screen.
                    isPopup = true;
                    return true;
                }
            });
        }
    }

    /**
     * An user of emirate ID can upload the images from the below given methord
     */
    private void openFileChooser() {
        // Picks any image type through the system chooser with request code 1001; the result is
        // handled in the last branch of onActivityResult.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Please Upload a Emirate ID"), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result branch for the value 101 used in startPaytmSdk.
        if (requestCode == 101) {

            // paytm result callback
            if (data != null) {
                Bundle bundle = data.getExtras();

                if (bundle != null) {
                    // Success is an empty nativeSdkForMerchantMessage together with a non-empty
                    // response. Otherwise any message is shown through showPaymentToast before
                    // returning to the payment step.
                    if (bundle.getString("nativeSdkForMerchantMessage").isEmpty() && !bundle.getString("response").isEmpty()) {
                        // response extracted
                        paytmResponse(bundle.getString("response"));
                    } else {
                        if (!bundle.getString("nativeSdkForMerchantMessage").isEmpty()) {
                            showPaymentToast(bundle.getString("nativeSdkForMerchantMessage"));
                        }
                        goToHomeScreen();
                    }
                } else {
                    showPaymentToast("something went wrong");
                    goToHomeScreen();
                }
            } else {
                goToHomeScreen();
            }

        } else if (requestCode == -1 || uFilePathCallback5 == null) {
        } else {
            // Any other request code reaches here only while a file callback is waiting. A
            // cancelled or empty pick leaves the list empty, and the page then receives null.
            ArrayList<Uri> results = new ArrayList<>();
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Several picked items come as ClipData.
                    if (clipData != null) {
                        results.clear();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results.add(clipData.getItemAt(i).getUri());
                        }
                    }

                    // A single data URI replaces any ClipData items, so the page then receives
                    // exactly one file.
                    if (dataString != null) {
                        results.clear();
                        results.add(Uri.parse(dataString));
                    }

                }

            }

            // The callback is answered once and then cleared, so a stale callback is never reused
            // by a later result.
            uFilePathCallback5.onReceiveValue(results.isEmpty() ? null : results.toArray(new Uri[results.size()]));
            uFilePathCallback5 = null;


        }

    }

    public ConsignmentStatus parseConsignmentStatus(
            Elements consignmentstat) {

        // Each child of each consignmentStatus element becomes one history entry. Empty input
        // gives a status with an empty list.
        List<ConsignmentHistoryData> consignmentHistoryList = new ArrayList<ConsignmentHistoryData>();

        for (Element extDetails : consignmentstat) {
            int length = extDetails.childrenSize();
            ConsignmentHistoryData consignmentHistoryData = null;
            for (int j = 0; j < length; j++) {
                // Missing fields give empty strings from text(); a failure on one child is printed
                // and the loop goes on to the next.
                try {
                    consignmentHistoryData = new ConsignmentHistoryData();
                    consignmentHistoryData.formattedDate = extDetails.child(j).select("consignmenthistorydata > formatteddate").text();
                    consignmentHistoryData.status = extDetails.child(j).select("consignmenthistorydata > status").text();
                    consignmentHistoryList.add(consignmentHistoryData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        ConsignmentStatus consignmentStatus = new ConsignmentStatus();
        consignmentStatus.consignmentHistoryData = consignmentHistoryList;
        return consignmentStatus;
    }

    @Override
    protected void onDestroy() {
        // Dropping the saved intent stops a later resume from reopening the thank-you page.
        super.onDestroy();

        // clear saved intents
        resultReady = false;
        pendingIntent = null;

    }

    @Override
    protected void onResume() {
        // After navigateToThankYou has run, every return to this screen starts the saved thank-you
        // intent again.
        super.onResume();
        // Reopen the thank you page if it was already started
        if (resultReady) {
            if (pendingIntent != null) {
                startActivity(pendingIntent);
            }
        }
    }

    /**
     * Opens the thank you page for the placed order
     */
    void navigateToThankYou() {
        // Requires order to be set, because order.code is read here and below.
        if (!TextUtils.isEmpty(data)) {
            GeocodeApi.postOrderData(ThreeDSecureActivity.this, null, "order", null, order.code, data);
        }

        if (AppConfig.isCartTrackingEnabled()) {
            // Purchase tracking needs the cart holder's entries; without them a Crashlytics log
            // line with the order code is written instead.
            if (CartHolder.getInstance() != null
                    && CartHolder.getInstance().getCart() != null && CartHolder.getInstance().getCart().entries != null) {
                GeocodeApi.trackPurchase(ThreeDSecureActivity.this, order.code,
                        CartHolder.getInstance().getCart().entries, order.email, StringUtils.toScreenName("Thankyou"));
            } else {
                AppController.getInstance().crashlytics.log("Cart value null observed " + order.code);
            }
        }

        // Subscription orders mark the user as loyal; Elite is checked before Edge, so a user who
        // is both is stored as ELITE.
        if (subsOrder) {
            prefs.putBoolean("isLoyal", true);
            if (DeviceUtils.isEliteMember()) {
                prefs.putString("segmentGroups", "ELITE");
            } else if (subsOrder && DeviceUtils.isEdgeMember()) {
                prefs.putString("segmentGroups", "EDGE");
            }
        }
        ProgressDialogUtils.dismiss();
        Intent intent = new Intent(ThreeDSecureActivity.this, ThankyouPageNewActivity.class);
        intent.putExtra("order", order);
        // Save order info click collect and pickup
        if (ccStoreModel != null) {
            intent.putExtra("click_collect_store_info", ccStoreModel);
        } else if (pickupStoreModel != null) {
            intent.putExtra("click_collect_store_info", pickupStoreModel);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Save pending intent
        resultReady = true;
        pendingIntent = intent;
        startActivity(intent);
    }

    /**
     * Routes each server reply by tag. Every path that does not navigate dismisses the spinner.
     */
    @Override
    public void onApiResponse(ApiResponse apiResponse) {

        if (apiResponse != null) {

            // Reply to the 3-D Secure check; SUCCESS and PENDING are both treated as a placed
            // order.
            if (apiResponse.tag.equals("3dsecure") && apiResponse.jsonData != null) {
                String paymentStatus = apiResponse.jsonData.path("cartValidationResponse").path("authorizationResult").path("paymentStatus").asText();
                if (paymentStatus != null && (paymentStatus.equalsIgnoreCase("SUCCESS") || paymentStatus.equalsIgnoreCase("PENDING"))) {
                    // The order and the cart are parsed from the same reply: jsonData for the
                    // order and the raw body for the store and pickup details.
                    order = (new OrderParser()).parseOrder(apiResponse.jsonData, fromInstore);

                    CheckoutResponse response = JsonParser.parse(apiResponse.body, CheckoutResponse.class);
                    CheckoutCart checkoutCart = response != null ? response.cart : null;
                    FodelCollectionPoint fodelCollectionPoint = checkoutCart != null ? checkoutCart.fodelCollectionPoint : null;

                    if (response != null && checkoutCart != null)
                        ccStoreModel = getClickCollectStoreInfo(checkoutCart.entries);

                    if (fodelCollectionPoint != null) {
                        pickupStoreModel = new CCStoreModel();
                        pickupStoreModel.workingHours = fodelCollectionPoint.workingHours;
                        pickupStoreModel.displayName = fodelCollectionPoint.displayName;
                        if (fodelCollectionPoint.address != null) {
                            pickupStoreModel.address = fodelCollectionPoint.address;
                            GeoPoint geoPoint = new GeoPoint();
                            // Coordinates are parsed from strings; address is the same object
                            // assigned just above, so both lines read one address. A null or
                            // non-numeric value throws.
                            geoPoint.latitude = Double.valueOf(pickupStoreModel.address.latitude);
                            geoPoint.longitude = Double.valueOf(fodelCollectionPoint.address.longitude);
                            pickupStoreModel.geoPoint = geoPoint;
                        }
                    }

                    // Click & Collect skips the cart reset. Other orders create a new cart, and
                    // the createCart reply then opens the thank-you page.
                    if (ClickCollectManager.getInstance().isClickCollect()) {
                        navigateToThankYou();
                    } else {
                        GeocodeApi.createCart(ThreeDSecureActivity.this);
                    }

                } else {

                    // Pass the error title and description on as an event
                    if (apiResponse.jsonData.path("cartValidationResponse").has("globalErrors")) {
                        // The first global error's status code is used. For example,
                        // "checkout.card.expired.error" is tracked as "Expired Card" and looks up
                        // "checkout.card.expired.error_title" and "..._desc".
                        String errorCode = apiResponse.jsonData.path("cartValidationResponse").path("globalErrors").path(0).path("statusCode").asText();
                        if (!TextUtils.isEmpty(errorCode))
                            showError(errorCode);
                        String titleText = AppConfig.getErrorMessage(errorCode + "_title");
                        String desc_Text = AppConfig.getErrorMessage(errorCode + "_desc");

                        ErrorMessageEvent errorMessageEvent = new ErrorMessageEvent();
                        errorMessageEvent.title = titleText;
                        errorMessageEvent.description = desc_Text;

                        // Posted as a sticky event so the payment screen opened next still
                        // receives it after it registers.
                        EventBus.getDefault().postSticky(errorMessageEvent);
                    } else {
                        Toast.makeText(ThreeDSecureActivity.this, getString(R.string.toast_payment_failed), Toast.LENGTH_SHORT).show();
                    }
                    TraceLogger.logError("traceIdError", apiResponse.tag, String.valueOf(apiResponse.statusCode), apiResponse.traceId);
                    goToHomeScreen();
                }
            } else if (apiResponse.tag.equals("deleteCart")) {
                // A deleted cart is always followed by a new one, and that reply opens the
                // thank-you page.
                GeocodeApi.createCart(ThreeDSecureActivity.this);
            } else if (apiResponse.tag.equals("createCart") && apiResponse.statusCode == 201 && apiResponse.jsonData != null) {
                // Save cart code
                try {
                    // A created cart's code and guid are saved as a guest cart or as the user's
                    // basket, depending on the LOGIN preference.
                    String cartCode = apiResponse.jsonData.path("code").asText();
                    String guid = apiResponse.jsonData.path("guid").asText();
                    new AppUtils(ThreeDSecureActivity.this);
                    AppUtils.saveCartType("CARTTYPE", apiResponse.jsonData.path("type").asText());
                    if (!prefs.getBoolean("LOGIN")) {
                        AppUtils.saveGuestCode(guid, cartCode);
                    } else {
                        AppUtils.addToUserBasket(guid, cartCode);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The thank-you page opens whether or not saving the cart succeeded.
                navigateToThankYou();
            } else if (apiResponse.tag.equals("createCart")) {
                // Any other createCart reply, such as a non-201 status, still opens the thank-you
                // page.
                navigateToThankYou();
            } else if (apiResponse.tag.equals("processPaymentResponse") && apiResponse.jsonData != null) {
                // Reply to a response URL caught by handleUrlOverride. It follows the same steps
                // as processHTML, except that regular orders create a new cart directly instead of
                // deleting the old one.
                String paymentStatus = apiResponse.jsonData.path("cartValidationResponse").path("authorizationResult").path("paymentStatus").asText();
                if (paymentStatus != null && (paymentStatus.equalsIgnoreCase("SUCCESS") || paymentStatus.equalsIgnoreCase("PENDING"))) {
                    // Track Card Tokenisation
                    trackCardTokenisation();

                    // Process orderinformation
                    order = (new OrderParser()).parsePaymentResponse(apiResponse.jsonData, deliveryMessage);

                    if (gdmsProducts != null && gdmsProducts.size() > 0)
                        order.gdmsProducts = gdmsProducts;

                    if (allProducts != null && allProducts.size() > 0)
                        order.allProducts = allProducts;

                    if (deliveryMessage != null && deliveryMessage.size() > 0)
                        order.deliverySlots = deliveryMessage;

                    if (voucherValue != null)
                        order.voucherValue = voucherValue;

                    if (voucherCode != null)
                        order.voucherCode = voucherCode;

                    order.isOTPRequiredForOrder = isOTPRequiredForOrder;
                    order.phoneNumber = phoneNumber;
                    order.otpCommunicationChannel = otpCommunicationChannel;

                    // save to cache
                    if (order != null)
                        OrderCache.saveOrder(order);


                    if (!fromInstore) {
                        // Data for tracking order
                        trackOrderProducts(order);
                    }
                    // publish order events
                    pOE(order);
                    // In-store orders delete the in-store cart, and that reply opens the thank-you
                    // page.
                    if (fromInstore) {
                        GeocodeApi.deleteInstoreCart(ThreeDSecureActivity.this, AppSettings.Companion.getCartId());
                    } else {
                        if (ClickCollectManager.getInstance().isClickCollect()) {
                            navigateToThankYou();
                        } else {
                            GeocodeApi.createCart(ThreeDSecureActivity.this);
                        }
                    }
                } else {
                    // The first global error's message goes out as the event text, or null when
                    // there is none.
                    ProgressDialogUtils.dismiss();
                    showPaymentFailedToast();
                    // The billing page shows why the gateway refused the payment
                    EventBus.getDefault().postSticky(new ErrorMessageEvent(getString(R.string.toast_payment_failed),
                            apiResponse.jsonData.path("cartValidationResponse").path("globalErrors").path(0).path("message").asText(null)));
                    goToHomeScreen();
                }
            } else if (apiResponse.tag.equals("deleteInstoreCart") && apiResponse.jsonData != null) {
                // Only status 200 continues; any other status sends the delete request again.
                if (apiResponse.statusCode == 200) {
                    navigateToThankYou();
                } else {
                    GeocodeApi.deleteInstoreCart(ThreeDSecureActivity.this, AppSettings.Companion.getCartId());
                }

            } else {
                // Unknown tags and replies without JSON only dismiss the spinner.
                ProgressDialogUtils.dismiss();
            }
        } else {
            ProgressDialogUtils.dismiss();
        }
    }

    @Override
    public Resources.Theme getTheme() {
        // Apply theme for Intent Flow and Card web View
        if ((isPayUCardFlow() || isIntentFlow()) && !isBNPL) {
            // PayU card and UPI intent flows, excluding BNPL, layer AppSecondTheme over the
            // activity theme; every other flow keeps the default theme.
            Resources.Theme appTheme = super.getTheme();
            appTheme.applyStyle(R.style.AppSecondTheme, true);
            return appTheme;
        }

        return super.getTheme();
    }
}
