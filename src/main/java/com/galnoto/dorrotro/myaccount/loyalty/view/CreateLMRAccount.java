/*
 * Runs the form where a user enters name, email, mobile, pincode and date of birth to create a
 * loyalty card. onCreate binds and prefills the fields from stored preferences, attaches watchers,
 * then creates a CreateAccountPresenter given this activity. The presenter is reached when a
 * six-character pincode is typed, through verifyPincode, or when the save menu item sends
 * buildViewModel's result, through createAccount. It calls back through the overridden view
 * methods: setDateRange fills the date spinners, the progress methods share one helper,
 * showErrorCode turns codes into errors or toasts, and saveResult returns the new card to the
 * caller.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.applications.lifestyle.R;
import com.google.android.material.textfield.TextInputLayout;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyPresenter;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyView;
import com.galnoto.dorrotro.myaccount.loyalty.model.LmrCreateAccountViewModel;
import com.galnoto.dorrotro.myaccount.loyalty.presenter.CreateAccountPresenter;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.FieldTextWatcher;
import com.galnoto.dorrotro.utils.MaxLengthWatcher;
import com.galnoto.dorrotro.utils.MobileFormatWatcher;
import com.galnoto.dorrotro.utils.MobileNumberUtils;
import com.galnoto.dorrotro.utils.ProgressDialogHelper;
import com.galnoto.dorrotro.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This a screen for user to Create a Loyalty member card
 */

public class CreateLMRAccount extends MasterActivity implements LoyaltyView {

    private Spinner daySpinner, monthSpinner, yearSpinner;
    private TextInputLayout emailLayout;
    private TextInputLayout mobileLayout;
    private TextInputLayout nameLayout;
    private TextInputLayout pincodeLayout;
    /**
     * Created in onCreate; validatePincode and showProgressDialog show it, and in this class only
     * hideProgressDialog hides it.
     */
    ProgressDialogHelper progressHelper;
    /**
     * Explains the locked mobile field; hidden entirely when no mobile number is stored.
     */
    private LmsTextView disabledText;

    /**
     * Assigned last in onCreate; the save menu item and the pincode watcher both call into it.
     */
    private LoyaltyPresenter presenter;

    /**
     * Reads the form into a new view model without validating it. A date part that cannot be
     * parsed becomes -1, whether it is a non-numeric heading item or a spinner with no adapter,
     * whose null selection also makes Integer.parseInt throw NumberFormatException. For example,
     * picking 07, 03 and 1990 gives day 7, month 3 and year 1990.
     */
    private LmrCreateAccountViewModel buildViewModel() {
        LmrCreateAccountViewModel model = new LmrCreateAccountViewModel();

        try {
            model.year = Integer.parseInt((String) yearSpinner.getSelectedItem());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            model.year = -1;
        }

        try {
            model.month = Integer.parseInt((String) monthSpinner.getSelectedItem());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            model.month = -1;
        }

        try {
            model.day = Integer.parseInt((String) daySpinner.getSelectedItem());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            model.day = -1;
        }

        model.pinCode = pincodeLayout.getEditText().getText().toString();

        model.name = nameLayout.getEditText().getText().toString();
        model.email = emailLayout.getEditText().getText().toString();
        model.mobile = mobileLayout.getEditText().getText().toString();

        return model;
    }

    /**
     * Binds the form views and prefills them. Each length or format watcher is attached before its
     * field's setText call, so prefilled values go through the same watchers as typed input.
     */
    private void initViews() {
        emailLayout = (TextInputLayout) findViewById(R.id.lmr_create_inputlayout_email);
        mobileLayout = (TextInputLayout) findViewById(R.id.lmr_create_inputlayout_mobile);
        nameLayout = (TextInputLayout) findViewById(R.id.lmr_create_inputlayout_name);
        pincodeLayout = (TextInputLayout) findViewById(R.id.lmr_create_inputlayout_pincode);

        daySpinner = (Spinner) findViewById(R.id.lmr_create_spinner_day);
        monthSpinner = (Spinner) findViewById(R.id.lmr_create_spinner_month);
        yearSpinner = (Spinner) findViewById(R.id.lmr_create_spinner_year);
        disabledText = (LmsTextView) findViewById(R.id.tv_field_disabled);

        pincodeLayout.getEditText().addTextChangedListener(new MaxLengthWatcher(pincodeLayout.getEditText(), pincodeLayout, 200));
        nameLayout.getEditText().addTextChangedListener(new MaxLengthWatcher(nameLayout.getEditText(), nameLayout, 201));

        AppPreferences mAppPreferences = new AppPreferences(this);
        String firstName = mAppPreferences.getString("FIRSTNAME");
        String lastName = mAppPreferences.getString("LASTNAME");

        nameLayout.getEditText().setText(StringUtils.join(" ", firstName, lastName));
        nameLayout.getEditText().setSelection(nameLayout.getEditText().length());

        mobileLayout.getEditText().addTextChangedListener(new MaxLengthWatcher(mobileLayout.getEditText(), mobileLayout, 200));
        mobileLayout.getEditText().addTextChangedListener(new MobileFormatWatcher(mobileLayout.getEditText(), mobileLayout));
        AppPreferences mAppPreferencesMobile = new AppPreferences(AppController.getInstance());
        String mobileNo = mAppPreferencesMobile.getString("MOBILE");

        // A stored mobile number is shown read-only
        if (!TextUtils.isEmpty(mobileNo)) {
            // A null or empty stored number takes the else branch. Otherwise the number is shown
            // formatted, and because the field is disabled, buildViewModel reads this prefilled
            // value.
            mobileLayout.getEditText().setText(MobileNumberUtils.formatMobile(mobileNo));
            mobileLayout.getEditText().setEnabled(false);
            disabledText.setText(getResources().getText(R.string.field_disabled));
        } else {
            // GONE removes the explanation label from the layout rather than only hiding it, and
            // the field starts blank and editable.
            disabledText.setVisibility(View.GONE);
            mobileLayout.getEditText().setText("");

        }

        emailLayout.getEditText().addTextChangedListener(new MaxLengthWatcher(emailLayout.getEditText(), emailLayout, 201));
        AppPreferences appPreferences = new AppPreferences(AppController.getInstance());
        // The flag defaults to false when absent, so the account email is prefilled unless the
        // flag is stored as true. In that case the field starts blank for the user to fill.
        boolean isCustomerEmailChangeRequired=appPreferences.getBoolean("isCustomerEmailChangeRequired",false);
        if (!isCustomerEmailChangeRequired) {
            emailLayout.getEditText().setText(AppUtils.getEmail(this));

        } else {
            emailLayout.getEditText().setText("");
        }

    }

    /**
     * Attaches a FieldTextWatcher and an inline watcher that revalidates the pincode on each
     * change.
     */
    private void setupPincodeWatcher() {
        pincodeLayout.getEditText().addTextChangedListener(new FieldTextWatcher(pincodeLayout.getEditText()));

        pincodeLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty edit runs validatePincode: lengths 1 to 5 or above 6 show the
                // length error, and exactly 6 starts a verification. Deleting the last character
                // skips validation and leaves the previous error in place.
                if (charSequence.length() > 0) {
                    validatePincode();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each error helper pairs its message with a red tint on the field background, and
     * clearPincodeError restores gray. The tint therefore follows whichever helper ran last.
     */
    private void showPincodeError() {
        pincodeLayout.setError(getString(R.string.error_valid_pincode));
        pincodeLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_ATOP);
    }

    private void showPincodeLengthError() {
        pincodeLayout.setError(getString(R.string.error_pincode_six));
        pincodeLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_ATOP);
    }

    private void clearPincodeError() {
        pincodeLayout.setError(null);
        pincodeLayout.getEditText().getBackground().setColorFilter(ContextCompat.getColor(this, R.color.Gray), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Reuses the launching intent as the result and adds the card number, name and email extras.
     * It then records loyalty membership through AppUtils with the string true, hides the keyboard
     * and closes with RESULT_OK.
     */
    @Override
    public void saveResult(String membercard, String name, String email, String pinCode) {
        Intent returnIntent = getIntent();

        returnIntent.putExtra("cardno", membercard);
        returnIntent.putExtra("name", name);
        returnIntent.putExtra("email", email);
        setResult(RESULT_OK, returnIntent);
        AppUtils.setLoyaltyMember(this, "true");
        hideKeyboard();
        finish();
    }

    @Override
    public void setDateRange(Calendar lowerdate, Calendar higherdate) {

        String[] daysArray = new String[]{getString(R.string.day), "01", "02", "03", "04", "05", "06", "07",
                "08", "09", "10", "11", "12", "13",
                "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23", "24", "25",
                "26", "27", "28", "29", "30", "31"};

        setDaySpinnerItems(daysArray);

        String[] monthsArray = new String[]{
                getString(R.string.month),
                "01", "02", "03", "04", "05",
                "06", "07", "08", "09", "10",
                "11", "12"};
        setMonthSpinnerItems(monthsArray);

        // Capacity is the inclusive year count plus the heading: 1950 to 2005 gives 56 + 1 = 57.
        // If the higher year is three or more below the lower, the capacity is negative and
        // ArrayList throws IllegalArgumentException.
        List<String> yearsList = new ArrayList<>(higherdate.get(Calendar.YEAR) - lowerdate.get(Calendar.YEAR) + 2);
        yearsList.add(getString(R.string.year));

        int startYear = lowerdate.get(Calendar.YEAR);
        int endYear = higherdate.get(Calendar.YEAR);

        for (int year = startYear; year <= endYear; year++) {
            yearsList.add(String.valueOf(year));
        }

        setYearSpinnerItems(yearsList);
    }

    /**
     * Each spinner setter installs a new ArrayAdapter, with the selected-item layout for the
     * closed spinner and the dropdown layout for the list. Setting an adapter moves the selection
     * back to index 0.
     */
    public void setDaySpinnerItems(String[] days) {

        ArrayAdapter<String> daysItemAdapter = new ArrayAdapter<>(this,
                R.layout.lms_simple_spinner_selected_item, days);

        daysItemAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        daySpinner.setAdapter(daysItemAdapter);
    }

    public void setMonthSpinnerItems(String[] months) {

        ArrayAdapter<String> monthsItemAdapter = new ArrayAdapter<>(this,
                R.layout.lms_simple_spinner_selected_item, months);

        monthsItemAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthsItemAdapter);
    }

    public void setYearSpinnerItems(List<String> years) {

        ArrayAdapter<String> monthsItemAdapter = new ArrayAdapter<>(this,
                R.layout.lms_simple_spinner_selected_item, years);

        monthsItemAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        yearSpinner.setAdapter(monthsItemAdapter);
    }


    @Override
    public void hideProgressDialog() {
        progressHelper.hide();
    }

    /**
     * Judges the pincode by length only, not content. An empty field shows the valid-pincode error
     * and any length other than 6 shows the length error. Exactly 6 clears errors, shows progress
     * and asks the presenter to verify. Length is measured before trimming, so "12345 " counts as
     * 6 and the presenter receives "12345".
     */
    public void validatePincode() {
        String content = pincodeLayout.getEditText().getText().toString();
        if (!TextUtils.isEmpty(content)) {
            if (content.length() == 6) {
                clearPincodeError();
                showProgressDialog();
                presenter.verifyPincode(pincodeLayout.getEditText().getText().toString().trim());
            } else {
                showPincodeLengthError();
            }
        } else {
            showPincodeError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initViews, whose findViewById calls need the inflated
        // layout, and initViews must run before setupPincodeWatcher, which uses pincodeLayout. The
        // presenter comes last, once every view its callbacks touch is bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_loyalty);
        progressHelper = new ProgressDialogHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initViews();
        setupPincodeWatcher();
        presenter = new CreateAccountPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_lmr_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save hands the presenter the unvalidated form, where date parts may be -1 and text
        // fields may be empty.
        if (item.getItemId() == R.id.lmr_create_save) {
            presenter.createAccount(buildViewModel());
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    @Override
    public void showProgressDialog() {
        progressHelper.show();
    }

    /**
     * Shows an error to the user according to the error code
     *
     * @param res error code
     */
    @Override
    public void showErrorCode(int res) {
        // Codes 190, 192, 193, 196, 197 and 198 each get their own handling. Any other code, such
        // as 191, is treated as a mobile-number problem whose text comes from MobileNumberUtils.
        // Code 196 sets the pincode message without the red tint that showPincodeError adds.
        switch (res) {
            case 190:
                Toast.makeText(CreateLMRAccount.this, R.string.you_must_be_18_yrs_old, Toast.LENGTH_LONG).show();
                nameLayout.requestFocus();
                break;
            case 192:
                Toast.makeText(CreateLMRAccount.this, R.string.please_select_valid_date_of_birth, Toast.LENGTH_LONG).show();
                break;
            case 193:
                nameLayout.setError(getString(R.string.name_error));
                break;
            case 196:
                pincodeLayout.setError(getString(R.string.error_valid_pincode));
                break;
            case 197:
                Toast.makeText(CreateLMRAccount.this, R.string.oops_something_happened, Toast.LENGTH_LONG).show();
                break;
            case 198:
                emailLayout.setError(getString(R.string.error_email));
                break;
            default:
                mobileLayout.setError(MobileNumberUtils.getMobileErrorMessage(res, this));
                break;
        }
    }
}
