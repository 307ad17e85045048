/*
 * Lets a user create a loyalty account from a mobile number alone. onCreate wires a
 * PhoneNumberPresenter, sets up the toolbar, binds the country-code layout and focuses the number
 * field. On the create tap the number is checked with MobileNumberUtils.validateMobile, and only a
 * result of 1 sends a map holding the number and country code to the presenter; anything else
 * paints the error text and label red. onAccountCreated returns the member details to the caller
 * with RESULT_OK.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.applications.lifestyle.R;
import com.google.android.material.snackbar.Snackbar;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.components.LmsEditText;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.myaccount.AccountLogos;
import com.galnoto.dorrotro.myaccount.loyalty.ShukranPhoneView;
import com.galnoto.dorrotro.myaccount.loyalty.ShukranPhonePresenter;
import com.galnoto.dorrotro.myaccount.loyalty.presenter.PhoneNumberPresenter;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.MobileNumberUtils;
import com.galnoto.dorrotro.utils.MobileNumberWatcher;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;

import java.util.HashMap;

public class CreateShukranByPhoneNumberActivity extends MasterActivity implements ShukranPhoneView, View.OnClickListener {
    private ShukranPhonePresenter presenter;
    private View countryCodeLayout;
    private TextView countryCodeText;
    private LmsEditText mobileNumberInput;
    private TextView mobileLabel;
    private Button createButton;
    private TextView errorText;
    private View mobileDivider;

    private void setupMobileInput() {
        // Focuses the number field; the watcher also receives the label view, unlike the other
        // create screen, which passes null.
        this.mobileNumberInput.requestFocus();
        mobileNumberInput.addTextChangedListener(new MobileNumberWatcher(mobileLabel, mobileNumberInput, errorText, mobileDivider));
    }

    private void bindViews() {
        ImageView accountLogoFooter = findViewById(R.id.account_footer_logos);
        accountLogoFooter.setImageResource(AccountLogos.getLogoResId());
        this.mobileLabel = findViewById(R.id.mobilenumber_txt);
        this.countryCodeLayout = findViewById(R.id.country_code_layout);
        // country code
        countryCodeText = findViewById(R.id.txt_country_code);
        countryCodeText.setText("+" + MobileNumberUtils.getCountryCode());
        mobileNumberInput = (LmsEditText) countryCodeLayout.findViewById(R.id.txt_mobile_number);
        mobileNumberInput.setMaxLength(MobileNumberUtils.getMaxLength(this));
        mobileNumberInput.setHint(MobileNumberUtils.getMobileHint());
        errorText = countryCodeLayout.findViewById(R.id.txt_show_error);
        mobileDivider = countryCodeLayout.findViewById(R.id.divider_mobile_number);
        this.createButton = (Button) findViewById(R.id.btn_create_shukran);
        this.createButton.setOnClickListener(this);
    }

    private void setupToolbar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        supportActionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onAccountCreated(String memberId, String firstName, String email, String message) {
        // Returns cardno, name and email as extras on the launching intent with RESULT_OK and
        // stores the status flag as "true" before closing.
        showMessage(message);
        Intent intent = getIntent();
        intent.putExtra("cardno", memberId);
        intent.putExtra("name", firstName);
        intent.putExtra("email", email);
        setResult(Activity.RESULT_OK, intent);
        AppUtils.saveShukranStatus(this, "true");
        finish();
    }

    @Override
    public String getNotRespondingMessage() {
        return getString(R.string.server_not_responding);
    }

    @Override
    public String getServerErrorMessage() {
        return getString(R.string.server_error);
    }

    public void hideProgressDialog() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public String getSuccessMessage() {
        return getString(R.string.account_created_successfully);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_create_shukran) {
            // The keyboard is hidden on every tap, whether or not the number passes.
            AppConfig.hideKeyboard(this, getCurrentFocus());
            HashMap params = new HashMap<>();
            params.clear();
            // validateMobile returns 1 for a valid number; any other value takes the error branch.
            if (MobileNumberUtils.validateMobile(mobileNumberInput.getText().toString()) == 1) {
                params.put("mobile", mobileNumberInput.getText().toString());
                // The presenter receives the keys "mobile" and "countryCodeMobile"; these names
                // are what it reads.
                params.put("countryCodeMobile", MobileNumberUtils.getCountryCode());
                // Clears any error text and red label left by an earlier failed attempt.
                this.errorText.setText(null);
                this.mobileLabel.setTextColor(this.getResources().getColor(R.color.black));
                // The dialog is shown before the request starts; dismissing it is left to
                // hideProgressDialog.
                this.showProgressDialog();
                this.presenter.createAccount(params);
            } else {
                this.errorText.setText(MobileNumberUtils.getMobileError(this));
                this.errorText.setTextColor(this.getResources().getColor(R.color.red));
                this.mobileLabel.setTextColor(this.getResources().getColor(R.color.red));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.shukran_with_mobilenumber);
        new AppPreferences(this);
        this.presenter = new PhoneNumberPresenter(this);
        setupToolbar();
        // bindViews assigns mobileNumberInput, mobileLabel, errorText and mobileDivider, so it
        // must run before setupMobileInput uses them.
        bindViews();
        setupMobileInput();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the base class's navigate-up handling, then the back path, and returns true to mark
        // the event handled.
        handleNavigateUp();
        this.onBackPressed();
        return true;
    }

    @Override
    public void showMessage(String message) {
        if (message.startsWith("unable")) {
            message = message.replace("unable", "Unable");
        }
        // With no data binding here, the snackbar is anchored to the window's content view.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.White));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snackbar.show();
    }

    public void showProgressDialog() {
        ProgressDialogUtils.show(this);
    }
}
