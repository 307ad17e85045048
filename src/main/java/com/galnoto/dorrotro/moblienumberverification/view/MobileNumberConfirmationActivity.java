/*
 * Screen that asks for a mobile number and returns it to the caller that launched it for a result.
 * setupViews shapes the input from MobileNumberUtils (max length, hint, country code prefix) and,
 * when the new validation flag is on, attaches a watcher that checks the number while it is typed.
 * Pressing the verification code button validates again and either returns RESULT_OK with the full
 * number or shows an error. Closing or choosing not now ends the screen without a number.
 */
package com.galnoto.dorrotro.moblienumberverification.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.components.LmsEditText;
import com.galnoto.dorrotro.utils.MobileNumberUtils;
import com.galnoto.dorrotro.utils.MobileNumberWatcher;
import com.galnoto.dorrotro.view.utils.AnalyticsTracker;

public class MobileNumberConfirmationActivity extends LMSActivity {
    private TextView countryCodeText;
    private LmsEditText numberInput;
    private TextView errorText;
    private View divider;
    private View countryCodeLayout;

    /**
     * Child views are looked up inside the country code layout rather than the whole window, so
     * this must run after setContentView.
     */
    private void setupViews() {
        countryCodeLayout = findViewById(R.id.country_code_layout);
        countryCodeText = countryCodeLayout.findViewById(R.id.txt_country_code);
        numberInput = countryCodeLayout.findViewById(R.id.txt_mobile_number);
        errorText = countryCodeLayout.findViewById(R.id.txt_show_error);
        divider = countryCodeLayout.findViewById(R.id.divider_mobile_number);

        numberInput.setMaxLength(MobileNumberUtils.getMaxLength(this));
        numberInput.setHint(MobileNumberUtils.getHint());
        countryCodeText.setText("+" + MobileNumberUtils.getCountryCode());
        // Without the flag, errors appear only when the button is pressed.
        if (AppConfig.useNewMobileValidation) {
            numberInput.addTextChangedListener(new MobileNumberWatcher(null, numberInput, errorText, divider));
        }

        // The toolbar's up arrow is replaced by a close icon, but it still arrives as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number_confirmation);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AnalyticsTracker.trackEvent("Phone number confirming", "close", "close");
                // RESULT_CANCELED tells the caller the user backed out; OtpVerificationActivity
                // finishes itself on this result.
                setResult(RESULT_CANCELED);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_get_verification_code:
                int result;
                if (AppConfig.useNewMobileValidation) {
                    // Both validators return an int code; the same code picks the error text
                    // below.
                    result = MobileNumberUtils.validateNewNumber(numberInput.getText().toString());
                } else {
                    result = MobileNumberUtils.validateNumber(numberInput.getText().toString());
                }
                // 1 means the number is valid
                if (result == 1) {
                    // The number goes back on the launching intent under MOBILE_NUMBER as the
                    // country code text, which already starts with "+", followed by the typed
                    // digits; for example, code 971 and input 501234567 give "+971501234567".
                    setResult(RESULT_OK, getIntent().putExtra("MOBILE_NUMBER", countryCodeText.getText().toString() + numberInput.getText().toString()));
                    AnalyticsTracker.trackEvent("Phone number confirming", "verification code", "Get verification code");
                    finish();
                } else {
                    errorText.setText(MobileNumberUtils.getErrorMessage(result, this));
                    // Tints the underline red over its existing background so the error is visible
                    // next to the message.
                    divider.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                }
                break;
            case R.id.not_now_txt:
                AnalyticsTracker.trackEvent("Phone number confirming", "close", "Not now");
                // No setResult here, so the caller receives the default RESULT_CANCELED, the same
                // as closing.
                finish();
                break;
        }
    }
}
