/*
 * Serves as the base for the app's screens. It wraps the context for locale and initializes
 * ApiConfig before any subclass code runs. It inflates a shared toolbar menu whose basket badge is
 * fetched from the network once, with the result cached in the static fields
 * AppConstants.basketBadgeText and isBasketCountLoaded. Those fields are reused by every later
 * menu creation on any screen. It routes the basket, favourite and search actions to other
 * screens. On every resume it checks the platform AccountManager: with no account it clears the
 * stored session and restarts at the splash screen, and with a flagged account or missing tokens
 * it also restarts the splash screen.
 */
package com.galnoto.dorrotro.base.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.BaseResponse;
import com.galnoto.dorrotro.api.service.parsers.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.components.LatoBoldTextView;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.service.BasketService;
import com.galnoto.dorrotro.deeplink.DeepLinkTracker;
import com.galnoto.dorrotro.domain.callback.ErrorCallbacks;
import com.galnoto.dorrotro.domain.callback.ResponseCallback;
import com.galnoto.dorrotro.domain.interactor.main.BasketCountInteractor;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.EventTracker;
import com.galnoto.dorrotro.utils.LocaleUtils;

public abstract class MasterActivity extends AppCompatActivity {
    private AccountManager accountManager;
    /**
     * Created in onResume. onClientError in loadBasketCount uses it, which relies on onResume
     * having already run.
     */
    private AppPreferences preferences;
    private AppUtils userSession;

    /**
     * Returns the val_payment string only when the activity's simple class name equals the
     * search_payment string; any other screen gets "".
     */
    private String getPaymentSearchValue(String current) {
        return current.equals(getString(R.string.search_payment)) ? getString(R.string.val_payment) : "";
    }
    protected void loadBasketCount(final Menu menu) {
        // Skips the request only when there is no cart id and the user is either anonymous or has
        // no token. For example, an anonymous user who has a cart id still fetches the count.
        if ((AppUtils.isAnonymous() || TextUtils.isEmpty(AppUtils.getUserToken())) && TextUtils.isEmpty(AppUtils.getCartId())) {
            return;
        }
        (new BasketCountInteractor(new BasketService())).execute(new ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                JsonNode node = response.respJSON;
                if (node != null) {
                    // path() on a missing field gives a node whose asInt() is 0, so a missing
                    // totalUnitCount leaves the badge unchanged.
                    int basketBadgeCount = node.path("totalUnitCount").asInt();
                    if (basketBadgeCount > 0) {
                        // The count is capped for display: 12 becomes "9+", and 3 becomes "3".
                        if (basketBadgeCount > 9) {
                            AppConstants.basketBadgeText = "9+";
                        } else {
                            AppConstants.basketBadgeText = String.valueOf(basketBadgeCount);
                        }
                        // Assumes the basket entry is the third item in
                        // common_menu_product_toolbar.
                        final MenuItem count = menu.getItem(2);
                        count.setActionView(R.layout.badge_basket_global);
                        LatoBoldTextView badgeTxt = (LatoBoldTextView)count.getActionView().findViewById(R.id.basket_badge_icon);
                        badgeTxt.setText(AppConstants.basketBadgeText);
                        // A custom action view handles its own clicks instead of going through
                        // onOptionsItemSelected, so a click handler has to be attached to it.
                        handleMenuBasketBadgeClick(count);
                    } else {
                        AppConstants.basketBadgeText = "0";
                    }
                    // The flag is set whenever a body arrives, even with a zero count, so later
                    // menus use the cached text instead of fetching again.
                    AppConstants.isBasketCountLoaded = true;
                }
            }

            @Override
            public void onClientError(BaseResponse response) {
                if (AppUtils.isAnonymous()) {
                    // For an anonymous user, a client error drops the stored cart id and caches
                    // "0", which makes later menus hide the badge text.
                    MasterActivity.this.preferences.remove("ANONYMOUSCARTID");
                    AppConstants.basketBadgeText = "0";
                }
            }

            @Override
            public void onInternetError(BaseResponse response) {
               ErrorCallbacks.handleInternetError(this, response);
            }

            @Override
            public void onServerError(BaseResponse response) {
                ErrorCallbacks.handleServerError(this, response);
            }

            @Override
            public void onUnCategorizedError(BaseResponse response) {
                ErrorCallbacks.handleUnCategorizedError(this, response);
            }
        });
    }

    public void hideKeyboard() {
        hideKeyboard2();
    }

    /** Before the up arrow steps back: the keyboard goes away. */
    protected void handleNavigateUp() {
        hideKeyboard2();
    }

    public void hideKeyboard2() {
        // Skips finishing activities and cases where nothing has focus.
        if (!this.isFinishing() && this.getCurrentFocus() != null) {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)this.getSystemService("input_method");
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the locale-wrapped context and the API configuration are ready
        // before any subclass code runs.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase, ""));
        ApiConfig.initialize();
    }

    public void handleMenuBasketBadgeClick(MenuItem basketCountIcon) {
        FrameLayout badgeIcon = (FrameLayout)basketCountIcon.getActionView().findViewById(R.id.global_badgeId);
        badgeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MasterActivity.this.getApplicationContext(), BasketAddressPaymentActivity.class);
                intent.addFlags(67108864);
                MasterActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call setContentView after super.onCreate replace this layout.
        this.setContentView(R.layout.activity_master);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.common_menu_product_toolbar, menu);
        // Only the first menu creation fetches the count; later ones rebuild the badge from
        // AppConstants.basketBadgeText. A cached "0" hides the text view.
        if (!AppConstants.isBasketCountLoaded) {
            this.loadBasketCount(menu);
        } else if (AppConstants.isBasketCountLoaded) {
            MenuItem count = menu.getItem(2);
            count.setActionView(R.layout.badge_basket_global);
            if (AppConstants.basketBadgeText.equals("0")) {
                count.setActionView(R.layout.badge_basket_global);
                LatoBoldTextView badgeTxt = (LatoBoldTextView)count.getActionView().findViewById(R.id.basket_badge_icon);
                badgeTxt.setVisibility(View.GONE);
            } else {
                LatoBoldTextView badgeTxt = (LatoBoldTextView)count.getActionView().findViewById(R.id.basket_badge_icon);
                if (badgeTxt != null) {
                    badgeTxt.setText(AppConstants.basketBadgeText);
                }
            }

            this.handleMenuBasketBadgeClick(count);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch(item.getItemId()) {
            case R.id.action_basket:
                intent = new Intent(this, BasketAddressPaymentActivity.class);
                intent.addFlags(67108864);
                this.startActivity(intent);
                return true;
            case R.id.action_favourite:
                intent = IntentHelper.getHomeIntent(this.getApplicationContext());
                intent.setFlags(67108864);
                intent.putExtra("navigationIdentifier", "/favorite");
                this.startActivity(intent);
                return true;
            case R.id.action_search:
                // Passes the screen's class name so the tracker can tell the payment screen apart
                // from others.
                AppSettings.AnalyticsTracker.trackSearch(getPaymentSearchValue(this.getClass().getSimpleName()));
                intent = new Intent(this.getApplicationContext(), LauncherActivity.class);
                intent.setFlags(67108864);
                intent.putExtra("navigationIdentifier", "/textSearch");
                this.startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are recreated on every resume, so they stay null until the first onResume.
        this.accountManager = AccountManager.get(getApplicationContext());
        this.preferences = new AppPreferences(this);
        Account[] account = this.accountManager.getAccountsByType(this.getResources().getString(R.string.lms_account_type));
        // With no account of this type the session is treated as logged out. The login flags are
        // set to false, the cart, loyalty, email and address keys are removed, both deep-link
        // trackers are cleared, and the splash screen is started before this activity finishes.
        if (account != null && account.length == 0) {
            EventTracker.trackEvent(this.getApplicationContext(), "logout", null);
            this.preferences.put("LOGIN", false);
            this.preferences.put("ISEMPLOYEE", false);
            this.preferences.remove("REGISTERCARTGUID");
            this.preferences.remove("REGISTERCARTID");
            this.preferences.remove("byPassCalculateRefundApi");
            this.preferences.remove("fraudSupport");
            this.preferences.remove("ANONYMOUSCARTID");
            this.preferences.remove("ANONYMOUSINSTORECARTID");
            this.preferences.remove("CARTTYPE");
            this.preferences.remove("LOYALTYCARD");
            this.preferences.remove("");
            this.preferences.remove("EMAIL");
            this.preferences.remove("FIRSTNAME");
            this.preferences.remove("LASTNAME");
            this.preferences.remove("isLoyal");
            this.preferences.remove("savedAddresses");
            this.preferences.remove("savedAddressesID");
            DeepLinkTracker.getInstance(DeepLinkTracker.LOGIN_TYPE).clear();
            DeepLinkTracker.getInstance(DeepLinkTracker.SIGNUP_TYPE).clear();
            Intent intent = new Intent(this, SplashActivityV2.class);
            intent.addFlags(268468224);
            this.startActivity(intent);
            this.finish();
        } else {
            // Only the first account of this type is consulted.
            Account acc = new Account(account[0].name, this.getResources().getString(R.string.lms_account_type));
            // Restarts at the splash screen only when the account's "lifestyle" user data exists
            // and either equals "true" ignoring case, or session refresh is enabled and one of the
            // two tokens is null. For example, "false" with refresh enabled and a null accessToken
            // restarts the splash screen. If "lifestyle" is null, nothing happens whatever the
            // tokens are.
            if (this.accountManager.getUserData(acc, "lifestyle") != null && (this.accountManager.getUserData(acc, "lifestyle").equalsIgnoreCase("true") || AppConfig.isSessionRefreshEnabled && (ApiConfig.accessToken == null || ApiConfig.refreshToken == null))) {
                this.userSession = new AppUtils(this);
                this.userSession.saveFlag(this, "false");
                Intent intent = new Intent(this, SplashActivityV2.class);
                // The splash screen is told to run its version check on this path, unlike the
                // logout path above.
                intent.putExtra("CheckVersion", true);
                intent.addFlags(268468224);
                this.startActivity(intent);
                this.finish();
            }
        }

    }
}
