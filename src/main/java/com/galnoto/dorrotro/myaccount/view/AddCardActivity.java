/*
 * Screen that hosts the add-card form built by ComponentFactory and returns its outcome to
 * whichever activity started it. onCreate forwards the launch extras to the component, inserts its
 * view and picks the toolbar title. A tap on the secure button calls componentHandler.submit().
 * The component then reports back through ComponentListener callbacks. onCardSaved and
 * onAddressResult set the activity result and finish, and the remaining callbacks are ignored on
 * this screen.
 */
package com.galnoto.dorrotro.myaccount.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.component.ComponentFactory;
import com.galnoto.dorrotro.component.handler.ComponentHandler;
import com.galnoto.dorrotro.component.listener.ComponentListener;
import com.galnoto.dorrotro.databinding.AddCardBinding;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.HashMap;

public class AddCardActivity extends MasterActivity implements View.OnClickListener, View.OnTouchListener, ComponentListener {
    /**
     * Stays null until onCreate creates it, so onClick depends on onCreate having run.
     */
    ComponentHandler componentHandler = null;

    private AddCardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_card);

        // The extras may be null. The bundle is passed on to the factory as is, whether or not it
        // is null.
        Bundle bundle = this.getIntent().getExtras();
        String showBilling = null;

        if (bundle != null) {
            showBilling = bundle.getString("SHOWBILLING");
            bundle.getString("pageValue");
        }

        componentHandler = ComponentFactory.create(this, ComponentFactory.ADD_CARD, this, bundle);
        binding.cardContainer.addView(componentHandler.getView());

        // Any non-empty SHOWBILLING value switches the title to the billing-address text; the
        // value itself is never inspected.
        if (showBilling != null && showBilling.length() > 0) {
            this.binding.toolbar.title.setText(R.string.add_billing_address);
        } else {
            this.binding.toolbar.title.setText(R.string.add_new_card);
        }

        bindClickListeners();
        AnalyticsUtils.trackScreenEvent("Card Tokenisation", "add", "new");

    }


    @Override
    public void showProgressDialog() {
        if (!isFinishing()) {
            ProgressDialogUtils.show(this);
        }
    }


    @Override
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        // hideSoftInputFromWindow needs the focused view's window token, so nothing is done when
        // there is no focus or the view is not attached.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close id is checked first. After that, only the secure add-card layout reacts, and
        // every other id is ignored.
        if (id != R.id.closeButton) {
            if (id == R.id.secureAddCardButton) {
                hideKeyboard();

                // The keyboard is hidden before submitting so it does not cover whatever the
                // component shows next.
                componentHandler.submit();
                AnalyticsUtils.trackClickEvent("Card Tokenisation", "proceed", "new");
            }
        } else {
            hideKeyboard();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAddressResult(String addressString, org.json.JSONObject addressObject) {
        // This guards against a late callback setting a result on an activity that is already
        // closing.
        if (isFinishing()) {
            return;
        }

        // RESULT_OK is returned only when addressObject is non-null and m() is positive; otherwise
        // the caller gets RESULT_CANCELED.
        if (addressObject != null && addressObject.length() > 0) {
            // The launching intent is reused, so the original extras, such as SHOWBILLING and
            // pageValue, go back to the caller along with the address.
            Intent intent = getIntent();
            intent.putExtra("ADDRESSOBJECT", addressObject.toString());
            intent.putExtra("addressString", addressString);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, getIntent());
        }
        finish();
    }

    @Override
    public void hideProgressDialog() {
        ProgressDialogUtils.hide();
    }

    @Override
    public void onCardSaved(SavedCard savedCard, boolean widgetAdditionPending) {
        hideProgressDialog();
        // A fresh intent is used here, so the caller receives only add_card_extra. When savedCard
        // is null, the result is still RESULT_OK but carries no extra.
        Intent intent = new Intent();
        if (savedCard != null) {
            intent.putExtra("add_card_extra", savedCard);
        }
        setResult(Activity.RESULT_OK, intent);
        new AppUtils(this);
        // The flag is stored as the string "true", not as a boolean.
        AppUtils.saveCardAddedFlag(this, "true");
        finish();
    }

    /**
     * The callbacks from here down to onCardOptions are deliberately empty, so those component
     * events cause no change on this screen.
     */
    @Override
    public void onCardLoading() {}

    @Override
    public void onCardMessage(String message, String description) {}

    @Override
    public void onCardFailure(ApiResponse apiResponse) {}

    @Override
    public void onCardWarning(String warning) {}

    @Override
    public void onCardFieldsInvalid(HashMap<String, String> invalidValues, String action, boolean toShow) {}

    @Override
    public void onCardInfo(String action) {}

    @Override
    public void onCardCleared() {}

    @Override
    public void onCardApiError(ApiResponse apiResponse) {}

    @Override
    public void onCardReset() {}

    @Override
    public void onCardDone() {}

    @Override
    public void onCardNotice(String notice) {}

    @Override
    public void onCardCancelled() {}

    @Override
    public void onCardDetails(String action, String cardNumber) {}

    @Override
    public void onCardRetry() {}

    @Override
    public void onCardOptions(String title, boolean canExit, String actionText) {}

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.getCurrentFocus() != null) {
            ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so normal handling continues after the
        // keyboard is hidden.
        return false;
    }


    private void bindClickListeners() {
        binding.toolbar.closeButton.setOnClickListener(this);
        binding.secureAddCardButton.setOnClickListener(this);
        // Clears any click listener on the toolbar icon so that tapping it does nothing.
        binding.toolbar.toolbarIcon.setOnClickListener(null);
    }
}
