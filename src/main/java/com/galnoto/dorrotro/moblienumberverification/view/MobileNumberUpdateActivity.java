/*
 * Screen for changing the account mobile number. It validates the typed number exactly like the
 * confirmation screen, then hands the full number to a presenter instead of returning it. The
 * presenter answers through onVerificationStatus: every status is shown as a snackbar, and only
 * the OTP-sent status moves on to OtpVerificationActivity in update mode and closes this screen.
 * An optional launchScreen extra is read in onCreate and passed through to the OTP screen.
 */
package com.galnoto.dorrotro.moblienumberverification.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applications.lifestyle.R;
import com.google.android.material.snackbar.Snackbar;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.components.LmsEditText;
import com.galnoto.dorrotro.moblienumberverification.contract.MobileNumberUpdatePresenter;
import com.galnoto.dorrotro.moblienumberverification.contract.MobileNumberUpdateView;
import com.galnoto.dorrotro.moblienumberverification.presenter.MobileNumberUpdatePresenterImpl;
import com.galnoto.dorrotro.utils.MobileNumberUtils;
import com.galnoto.dorrotro.utils.MobileNumberWatcher;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsTracker;

public class MobileNumberUpdateActivity extends LMSActivity implements MobileNumberUpdateView {
    private TextView countryCodeText;
    private LmsEditText numberInput;
    private TextView errorText;
    private View divider;
    private View countryCodeLayout;
    private ConstraintLayout parentLayout;
    private MobileNumberUpdatePresenter presenter;
    /**
     * Null unless the launching intent carried a launchScreen string; it is forwarded only when
     * present.
     */
    private String launchScreen;

    /**
     * Nothing happens when no view has focus or the focused view is detached, because there is no
     * window token to hide the keyboard from.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Same setup as the confirmation screen, plus parentLayout, which anchors the snackbars;
     * setContentView must run first.
     */
    private void setupViews() {
        parentLayout = findViewById(R.id.parentLayout);
        countryCodeLayout = findViewById(R.id.country_code_layout);
        countryCodeText = countryCodeLayout.findViewById(R.id.txt_country_code);
        numberInput = countryCodeLayout.findViewById(R.id.txt_mobile_number);
        errorText = countryCodeLayout.findViewById(R.id.txt_show_error);
        divider = countryCodeLayout.findViewById(R.id.divider_mobile_number);
        numberInput.setMaxLength(MobileNumberUtils.getMaxLength(this));
        numberInput.setHint(MobileNumberUtils.getHint());
        countryCodeText.setText("+" + MobileNumberUtils.getCountryCode());
        if (AppConfig.useNewMobileValidation) {
            numberInput.addTextChangedListener(new MobileNumberWatcher(null, numberInput, errorText, divider));
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void showSnackbar(String string) {
        Snackbar snackBar = Snackbar.make(parentLayout, string, Snackbar.LENGTH_LONG);
        snackBar.show();
    }

    /**
     * Callback from the presenter; a null status is ignored completely, and any other status first
     * shows its mapped message.
     */
    @Override
    public void onVerificationStatus(String status) {
        if (status != null) {
            String message = MobileNumberUtils.getResponseMessage(status, this, null);
            showSnackbar(message);
            if (status.equalsIgnoreCase("MOBILE_NUMBER_VERIFY_OTP_SENT")) {
                // UPDATE_FLOW true makes the OTP screen skip sending its own code and start the
                // resend countdown instead; no RESEND_TIMER extra is added here, so that countdown
                // falls back to 60 seconds.
                Intent intent = new Intent(this, OtpVerificationActivity.class);
                // Rebuilds the full number from the views, so it matches what was submitted as
                // long as the input was not edited meanwhile.
                intent.putExtra("MOBILE_NUMBER", countryCodeText.getText().toString() + numberInput.getText().toString());
                intent.putExtra(AppConstants.UPDATE_FLOW, true);
                if(launchScreen != null){
                    intent.putExtra("launchScreen", launchScreen);
                }
                startActivity(intent);
                // Finishing here means backing out of the OTP screen does not return to this form.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number_update);
        // The presenter is created before setupViews so it exists before any button can be
        // pressed.
        presenter = new MobileNumberUpdatePresenterImpl(this);
        if (null != getIntent().getExtras() && null != getIntent().getExtras().getString("launchScreen")) {
            launchScreen = getIntent().getExtras().getString("launchScreen");
        }
        setupViews();
        AnalyticsUtils.trackScreen("UpdatePhoneNumber");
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

    /**
     * Unlike the confirmation screen, a valid number is not returned to a caller; the result comes
     * back later through onVerificationStatus.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_get_verification_code_update:
                int result;
                if (AppConfig.useNewMobileValidation) {
                    result = MobileNumberUtils.validateNewNumber(numberInput.getText().toString());
                } else {
                    result = MobileNumberUtils.validateNumber(numberInput.getText().toString());
                }
                // 1 means the number is valid
                if (result == 1) {
                    hideKeyboard();
                    // The submitted string includes the "+" prefix from countryCodeText.
                    presenter.submitMobileNumber(countryCodeText.getText().toString() + numberInput.getText().toString());
                } else {
                    // An invalid number stays on screen with the error text and red underline;
                    // nothing is sent to the presenter.
                    errorText.setText(MobileNumberUtils.getErrorMessage(result, this));
                    divider.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.not_now_txt:
                AnalyticsTracker.trackEvent("Phone number confirming", "close", "Not now");
                // Only the not-now choice is tracked in analytics here; the toolbar close finishes
                // without tracking.
                finish();
                break;
        }
    }
}
