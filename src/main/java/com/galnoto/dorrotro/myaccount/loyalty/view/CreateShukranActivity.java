/*
 * Collects a new loyalty account's details (name, birth date, nationality, mobile, address,
 * country and region) from a form and hands the raw values to a ShukranAccountHelper on button
 * tap. onCreate builds the binding and an AccountPresenter, requests data, then fills each spinner
 * with placeholder-first adapters. showCountries and showNationalities later swap in adapters
 * holding loaded lists, and a country pick is forwarded to presenter.selectCountry. Placeholders
 * sit at position 0 of the year, country, nationality and region spinners, and onClick maps
 * position 0 of country, nationality and region to null.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.applications.lifestyle.R;
import com.google.android.material.snackbar.Snackbar;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.components.LmsEditText;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.ShukranAddNewBinding;
import com.galnoto.dorrotro.myaccount.AccountLogos;
import com.galnoto.dorrotro.myaccount.loyalty.ShukranAccountHelper;
import com.galnoto.dorrotro.myaccount.loyalty.ShukranAccountView;
import com.galnoto.dorrotro.myaccount.loyalty.model.LoyaltyCountryModel;
import com.galnoto.dorrotro.myaccount.loyalty.presenter.AccountPresenter;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Region;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.Logger;
import com.galnoto.dorrotro.utils.MaxLengthWatcher;
import com.galnoto.dorrotro.utils.MobileNumberUtils;
import com.galnoto.dorrotro.utils.MobileNumberWatcher;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateShukranActivity extends MasterActivity implements ShukranAccountView, View.OnClickListener {

    private ShukranAddNewBinding binding;
    private AppPreferences appSettings;
    /**
     * Held through the helper interface; onCreate creates it as an AccountPresenter bound to this
     * view and the app's API client.
     */
    private ShukranAccountHelper presenter;
    /**
     * These five views are assigned in setupTextWatchers only when AppConfig.mobileNumberEnabled
     * is true, and stay null otherwise, so every later reader checks the same flag before touching
     * them.
     */
    private View countryCodeLayout;
    private TextView countryCodeText;
    private LmsEditText mobileNumberInput;
    private TextView errorText;
    private View mobileDivider;

    private void setupSpinners() {
        // Year
        ArrayList a = presenter.getYears();
        // Inserts the prompt at index 0 of the list the presenter returned, so real years start at
        // position 1; onClick parses the selected text rather than using the position.
        a.add(0, getString(R.string.year_create_loyalty));
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, R.layout.lms_simple_spinner_selected_item, a);
        yearAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        binding.spinnerYear.setAdapter(yearAdapter);

        // Month
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, R.layout.lms_simple_spinner_selected_item, getResources().getStringArray(R.array.month));
        monthAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        binding.spinnerMonth.setAdapter(monthAdapter);

        // Day
        ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this, R.layout.lms_simple_spinner_selected_item, getResources().getStringArray(R.array.day));
        dayAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        binding.spinnerDay.setAdapter(dayAdapter);

        // Country
        binding.spinnerCountry.setAdapter(createCountryAdapter(null));
        // Nationality
        binding.spinnerNationality.setAdapter(createNationalityAdapter(null));
    }

    /**
     * Builds a spinner adapter whose row 0 is a "country" prompt with an empty isocode, followed
     * by the given models.
     */
    private LoyaltyCountryAdapter createCountryAdapter(List<LoyaltyCountryModel> list) {
        ArrayList l = new ArrayList();
        LoyaltyCountryModel countryModel = new LoyaltyCountryModel();
        countryModel.name = getString(R.string.country);
        countryModel.isocode = "";

        // A null or empty list yields a one-row adapter holding only the prompt.
        if (list != null && list.size() > 0) {
            l.addAll(list);
        }

        // Inserted after addAll so the prompt is always first; with three countries the adapter
        // has four rows and the countries sit at positions 1 to 3.
        l.add(0, countryModel);
        LoyaltyCountryAdapter countriesAdapter = new LoyaltyCountryAdapter(this, R.layout.lms_simple_spinner_selected_item, l);
        countriesAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        return countriesAdapter;
    }

    /**
     * Same layout as createCountryAdapter with a "nationality" prompt, but takes an untyped list
     * and returns the plain SpinnerAdapter type.
     */
    private SpinnerAdapter createNationalityAdapter(List list) {
        ArrayList l = new ArrayList();
        LoyaltyCountryModel nationalityModel = new LoyaltyCountryModel();
        nationalityModel.name = getString(R.string.nationality);
        nationalityModel.isocode = "";

        if (list != null && list.size() > 0) {
            l.addAll(list);
        }
        l.add(0, nationalityModel);
        ArrayAdapter<LoyaltyCountryModel> nationalityAdapter = new LoyaltyCountryAdapter(this, R.layout.lms_simple_spinner_selected_item, l);
        nationalityAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);

        return nationalityAdapter;
    }

    /**
     * Replaces the country adapter with the loaded list and attaches a fresh selection listener on
     * each call.
     */
    private void setupCountrySpinner(List<LoyaltyCountryModel> countrieslist) {
        binding.spinnerCountry.setAdapter(createCountryAdapter(countrieslist));

        this.binding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // select country
                if (i != 0) {
                    // The adapter built just above holds LoyaltyCountryModel items, so the cast
                    // holds for any position past the prompt.
                    LoyaltyCountryModel selectedCountry = (LoyaltyCountryModel) adapterView.getItemAtPosition(i);
                    presenter.selectCountry(selectedCountry);
                } else {
                    // reset the region spinner to its placeholder if default was selected
                    showRegions(null);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
    }

    private void setupTextWatchers() {
        // full name
        binding.etName.setText(appSettings.getValue("FIRSTNAME") + " " + appSettings.getValue("LASTNAME"));

        // name
        binding.etName.addTextChangedListener(new MaxLengthWatcher(binding.etName, binding.tilName, 201));

        // address line 2
        binding.etAddressLine2.addTextChangedListener(new MaxLengthWatcher(binding.etAddressLine2, binding.tilAddressLine2, 202));

        // address line 1
        binding.etAddressLine1.addTextChangedListener(new MaxLengthWatcher(binding.etAddressLine1, binding.tilAddressLine1, 201));

        countryCodeLayout = binding.layoutCountryCode;
        // The flag picks one of two mobile inputs: the country-code layout with its own error
        // text, or the plain etMobile inside tilMobile; showMobileError and onClick branch on the
        // same flag.
        if (AppConfig.mobileNumberEnabled) {
            binding.tilMobile.setVisibility(View.GONE);
            // country code
            countryCodeText = countryCodeLayout.findViewById(R.id.txt_country_code);
            countryCodeText.setText("+" + MobileNumberUtils.getCountryCode());
            mobileNumberInput = (LmsEditText) countryCodeLayout.findViewById(R.id.txt_mobile_number);
            mobileNumberInput.setMaxLength(MobileNumberUtils.getMaxLength(this));
            mobileNumberInput.setHint(MobileNumberUtils.getMobileHint());
            errorText = countryCodeLayout.findViewById(R.id.txt_show_error);
            mobileDivider = countryCodeLayout.findViewById(R.id.divider_mobile_number);
            // The label argument is null here, unlike the phone-number screen, which passes its
            // label view.
            mobileNumberInput.addTextChangedListener(new MobileNumberWatcher(null, mobileNumberInput, errorText, mobileDivider));
        } else {
            countryCodeLayout.setVisibility(View.GONE);
            // plain mobile number input
            binding.etMobile.setMaxLength(MobileNumberUtils.getPlainMaxLength(this));
            binding.etMobile.addTextChangedListener(new MaxLengthWatcher(binding.etMobile, binding.tilMobile, 200));
        }

        // postbox
        binding.etPostbox.addTextChangedListener(new MaxLengthWatcher(binding.etPostbox, binding.tilPostbox, 200));
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title is turned off because the custom toolbarTitle view shows it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.toolbarTitle.setText(R.string.new_shukran_account);

        Drawable closeIcon = getResources().getDrawable(R.drawable.ic_clear_white);
        // SRC_ATOP keeps the icon's shape but paints its visible pixels white.
        closeIcon.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);
    }

    @Override
    public void onAccountCreated(String memberId, String firstName, String email, String message) {
        // Shows the server message, then returns the member id, name and email as extras on the
        // launching intent with RESULT_OK and stores the status flag as the string "true" before
        // closing.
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
    public void hideKeyboard() {
        // With nothing focused there is no window token to pass, so the keyboard is left alone.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    public void showNationalities(List<LoyaltyCountryModel> list) {
        binding.spinnerNationality.setAdapter(createNationalityAdapter(list));
    }

    @Override
    public void showCountries(List<LoyaltyCountryModel> countrieslist) {
        setupCountrySpinner(countrieslist);
    }

    @Override
    public void showRegions(List<Region> regionsList) {
        Region r = new Region();

        if (AppConfig.isUae()) {
            r.name = getString(R.string.emirate);
        } else {
            r.name = getString(R.string.city);
        }

        r.isocode = "";
        r.countryIso = "";
        r.isocodeShort = "";
        List<Region> listLayout = new ArrayList();

        if (regionsList != null && regionsList.size() > 0) {
            listLayout.addAll(regionsList);
        }

        listLayout.add(0, r);
        ArrayAdapter<Region> dataAdapter = new RegionAdapter(this, R.layout.lms_simple_spinner_selected_item, listLayout);
        dataAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        binding.spinnerRegion.setAdapter(dataAdapter);
    }

    @Override
    public void showMobileError(int errorMsg) {
        // errorMsg is a code that MobileNumberUtils turns into text; with the country-code layout
        // it shows in errorText, and the early return keeps tilMobile untouched.
        if (AppConfig.mobileNumberEnabled) {
            errorText.setText(MobileNumberUtils.getErrorMessage(errorMsg, this));
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        binding.tilMobile.setError(MobileNumberUtils.getErrorMessage(errorMsg, this));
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
    public void showErrorCode(int errorCode) {
        // Field-specific codes set an error on that field's text input layout; the rest show a
        // short toast. Any other code is only logged, so the user sees nothing.
        switch (errorCode) {
            case 190:
                Toast.makeText(this, R.string.you_must_be_18_yrs_old, Toast.LENGTH_SHORT).show();
                break;
            case 192:
                Toast.makeText(this, R.string.please_select_valid_date_of_birth, Toast.LENGTH_SHORT).show();
                break;
            case 193:
                binding.tilName.setError(getString(R.string.enter_the_name));
                break;
            case 194:
                Toast.makeText(this, R.string.select_valid_nationality, Toast.LENGTH_SHORT).show();
                break;
            case 195:
                binding.tilAddressLine1.setError(getString(R.string.enter_valid_address_line1));
                break;
            case 196:
                binding.tilPostbox.setError(getString(R.string.enter_the_postbox));
                break;
            case 197:
                Toast.makeText(this, R.string.select_valid_country, Toast.LENGTH_SHORT).show();
                break;
            case 198:
                Toast.makeText(this, R.string.select_valid_city, Toast.LENGTH_SHORT).show();
                break;
            default:
                Logger.logError(this, "error not handled " + errorCode);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Gathers every field and passes raw values on; no validation happens here.
        int selectedMonth = binding.spinnerMonth.getSelectedItemPosition();
        int selectedDay = binding.spinnerDay.getSelectedItemPosition();
        Object selectedYear = binding.spinnerYear.getSelectedItem();
        // -1 marks "no valid year" for the presenter.
        int year = -1;

        if (selectedYear != null) {
            try {
                // A selection of "1990" gives 1990; text that is not an integer throws and leaves
                // -1.
                year = Integer.parseInt(selectedYear.toString());
            } catch (NumberFormatException e) {
                // year stays -1
            }
        }

        // Position 0 is the prompt row, so each of these is null unless a real entry is chosen.
        LoyaltyCountryModel selectedCountry = binding.spinnerCountry.getSelectedItemPosition() > 0 ? (LoyaltyCountryModel) binding.spinnerCountry.getSelectedItem() : null;
        Region selectedRegion = binding.spinnerRegion.getSelectedItemPosition() > 0 ? (Region) binding.spinnerRegion.getSelectedItem() : null;
        LoyaltyCountryModel nationality = binding.spinnerNationality.getSelectedItemPosition() > 0 ? (LoyaltyCountryModel) binding.spinnerNationality.getSelectedItem() : null;
        // Only dereferences mobileNumberInput when the flag is true, the only case in which it was
        // assigned.
        String mobileNumber = AppConfig.mobileNumberEnabled ? mobileNumberInput.getText().toString() : binding.etMobile.getText().toString();

        // The email is taken from stored preferences rather than from a form field.
        presenter.createAccount(binding.etName.getText().toString(), nationality, selectedDay, selectedMonth, year,
                mobileNumber, binding.etAddressLine1.getText().toString(), binding.etPostbox.getText().toString(),
                selectedCountry, selectedRegion, appSettings.getValue("EMAIL"), binding.etAddressLine2.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every other method reads views through binding, so this must run before any setup step.
        binding = (ShukranAddNewBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.shukran_add_new);
        appSettings = new AppPreferences(this);
        presenter = new AccountPresenter(this, AppUtils.getApiClient(this));
        ImageView accountLogoFooter = findViewById(R.id.account_footer_logos);
        accountLogoFooter.setImageResource(AccountLogos.getLogoResId());
        presenter.loadData();

        // Guest data is requested only when no user is logged in.
        if (!AppConfig.isLoggedIn()) {
            presenter.loadGuestData();
        }

        setupToolbar();
        setupSpinners();
        // This activity is the click listener; onClick does not check which view was tapped.
        binding.btnCreateAccount.setOnClickListener(this);
        setupTextWatchers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Closes without calling setResult, so the caller receives Android's default
            // RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void showMessage(String message) {
        // Capitalises a leading "unable": "unable to connect" becomes "Unable to connect". replace
        // swaps every occurrence, and startsWith requires a non-null message.
        if (message.startsWith("unable")) {
            message = message.replace("unable", "Unable");
        }
        Snackbar snackbar = Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.White));

        // Centred text alignment is applied only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }

        snackbar.show();
    }

    @Override
    public void showProgressDialog() {
        ProgressDialogUtils.show(this);
    }
}
