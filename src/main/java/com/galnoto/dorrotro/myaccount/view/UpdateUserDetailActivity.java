/*
 * Runs a screen that edits the user's profile (email, first and last name, a male/female checkbox
 * pair and date of birth) and holds a password-change form. It serves as the view for
 * UpdateUserDetailPresenter, which gets this activity at creation and can drive the screen only
 * through the UpdateUserDetailView callbacks below. onCreate binds the layout, builds the
 * presenter and the AppPreferences store, then calls presenter.onCreate; the Save button hands off
 * to presenter.submit. The binding, the appConfig store (read to prefill fields and written by
 * saveProfileFields) and the gender field are the state these methods share.
 */
package com.galnoto.dorrotro.myaccount.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.google.android.material.snackbar.Snackbar;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.UserDetailPasswordBinding;
import com.galnoto.dorrotro.model.DateOfBirth;
import com.galnoto.dorrotro.myaccount.AccountLogos;
import com.galnoto.dorrotro.myaccount.contract.UpdateUserDetailView;
import com.galnoto.dorrotro.myaccount.contract.UserDetailActions;
import com.galnoto.dorrotro.myaccount.presenter.UpdateUserDetailPresenter;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.FieldTextWatcher;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.utils.StringUtils;

public class UpdateUserDetailActivity extends MasterActivity implements CompoundButton.OnCheckedChangeListener, UpdateUserDetailView {

    AppUtils prefs;
    UserDetailActions presenter;
    /**
     * Key-value store read for the FIRSTNAME, LASTNAME, EMAIL, GENDER, dateOfBirthDay and
     * dateOfBirthMonth keys, and written back by saveProfileFields.
     */
    AppPreferences appConfig;

    /**
     * Set to "Male" or "Female" by the checkbox handler and overwritten by saveProfileFields;
     * getGender reads the stored value, not this field.
     */
    String gender;
    UserDetailPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view callback reads binding, so it must be assigned before the presenter can call
        // back into this activity.
        binding = DataBindingUtil.setContentView(this, R.layout.userdetail_password_layout);
        presenter = new UpdateUserDetailPresenter(this);
        // appConfig is created before presenter.onCreate, so any prefill callback made during that
        // call finds the store ready.
        appConfig = new AppPreferences(this);
        presenter.onCreate();
        setFooterLogo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes without setting a result, unlike finishWithResult, which reports
        // RESULT_OK.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.chk_male) {
            if (isChecked) {
                checkMale();
                uncheckFemale();
                gender = "Male";
            } else {
                uncheckMale();
                checkFemale();
                gender = "Female";
            }
        } else if (buttonView.getId() == R.id.chk_female) {
            if (isChecked) {
                checkFemale();
                uncheckMale();
                gender = "Female";
            } else {
                uncheckFemale();
                checkMale();
                gender = "Male";
            }
        }
    }

    @Override
    public String getEmail() {
        // The email is returned as typed, while the name and password getters replace spaces.
        return binding.etEmail.getText().toString();
    }

    @Override
    public String getFirstName() {
        // replaceAll reads " " as a regex matching a literal space, and reads
        // AppConfig.spaceReplacement as a replacement pattern in which $ and backslash are
        // special. For example, "Ann Marie" becomes "Ann", then the replacement text, then
        // "Marie".
        return binding.etFirstName.getText().toString().replaceAll(" ", AppConfig.spaceReplacement);
    }

    @Override
    public String getLastName() {
        return binding.etLastName.getText().toString().replaceAll(" ", AppConfig.spaceReplacement);
    }

    @Override
    public DateOfBirth getDateOfBirth() {
        return binding.dateOfBirthView.getDateOfBirth();
    }

    public void setFooterLogo() {
        // The footer image is found inside contentLayout, and AccountLogos picks which drawable it
        // shows.
        ImageView imgFooterLogo = binding.contentLayout.findViewById(R.id.account_footer_logos);
        imgFooterLogo.setImageResource(AccountLogos.getFooterLogoResId());
    }

    @Override
    public void showSnackbarText(String text) {
        // Makes a long snackbar with white text on the root view. Centered alignment is applied
        // only when SDK_INT is at least 21.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.White));
        if (Build.VERSION.SDK_INT >= 21) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snackbar.show();
    }

    @Override
    public void showToolbarMessage(byte errorCode) {
        // Reuses the code-to-text mapping for the title: 2 gives the change_password text and 3
        // gives edit_information.
        binding.toolbar.tvTitle.setText(getPasswordMessage(errorCode));
    }



    // Maps a section or error code to the text shown in the toolbar or snackbar.
    private String getPasswordMessage(byte errorCode) {
        // Codes 2 and 3 name a section, while 4 and 5 are error texts. Any other code, such as 0
        // or 1, yields an empty string, which blanks the title or shows an empty snackbar.
        String message;
        switch (errorCode) {
            case 2:
                message = getString(R.string.change_password);
                break;
            case 3:
                message = getString(R.string.edit_information);
                break;
            case 4:
                message = getString(R.string.server_error);
                break;
            case 5:
                message = getString(R.string.enter_valid_current_password);
                break;
            default:
                message = "";
                break;
        }

        return message;
    }

    @Override
    public void showFormSection() {
        binding.userDetailSection.setVisibility(View.VISIBLE);
        // The date-of-birth widget is removed from layout when AppConfig.dateOfBirthEnabled is
        // false.
        if (!AppConfig.dateOfBirthEnabled) {
            binding.dateOfBirthView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPasswordInstructionText() {
        binding.tvPasswordInstruction.setText(getString(R.string.use_below_form_to_change_the_password));
    }

    @Override
    public void setToolbarTitle(String title) {
        binding.toolbar.tvTitle.setText(title);
    }

    @Override
    public void initPrefs() {
        prefs = new AppUtils(this);
    }

    @Override
    public void setFirstName() {
        // append adds the stored name after any existing text and leaves the cursor at the end,
        // whereas setEmail replaces the field's text.
        binding.etFirstName.append(appConfig.getValue("FIRSTNAME"));
    }

    @Override
    public void appendLastName() {
        binding.etLastName.append(appConfig.getValue("LASTNAME"));
    }

    @Override
    public void setEmail() {
        binding.etEmail.setText(appConfig.getValue("EMAIL"));
    }

    @Override
    public void setDateOfBirthFromConfig() {
        // A date is restored only when both day and month are non-empty. saveProfileFields writes
        // "" to both when no date was picked, so that case is skipped. The constructor takes the
        // month first, and parseInt throws NumberFormatException for a non-numeric stored value.
        if (!TextUtils.isEmpty(appConfig.getValue("dateOfBirthDay")) && !TextUtils.isEmpty(appConfig.getValue("dateOfBirthMonth"))) {
            DateOfBirth dateOfBirth = new DateOfBirth
                    (Integer.parseInt(appConfig.getValue("dateOfBirthMonth")),
                            Integer.parseInt(appConfig.getValue("dateOfBirthDay")));
            binding.dateOfBirthView.setSelectedDateOfBirth(dateOfBirth);
        }
    }

    @Override
    public boolean isFemaleChecked() {
        return binding.chkFemale.isChecked();
    }

    @Override
    public void checkFemale() {
        binding.chkFemale.setChecked(true);
    }

    @Override
    public void uncheckFemale() {
        binding.chkFemale.setChecked(false);
    }

    @Override
    public boolean isMaleChecked() {
        return binding.chkMale.isChecked();
    }

    @Override
    public void checkMale() {
        binding.chkMale.setChecked(true);
    }

    @Override
    public void uncheckMale() {
        binding.chkMale.setChecked(false);
    }

    @Override
    public void bindClickListeners() {
        // The keyboard is hidden before finish. No result is set, so the caller sees the default
        // result.
        binding.toolbar.btnClose.setOnClickListener(v -> {
            hideKeyboard();
            finish();
        });

        // Because the pairing listener is attached here, setChecked calls made before
        // bindClickListeners do not trigger the pairing logic.
        binding.chkMale.setOnCheckedChangeListener(this);
        binding.chkFemale.setOnCheckedChangeListener(this);
        binding.toolbar.btnSave.setOnClickListener(v -> {
            hideKeyboard();
            presenter.submit();

        });
    }

    @Override
    public void addFieldWatchers() {
        // Each field gets its own FieldTextWatcher bound to that same field.
        binding.etEmail.addTextChangedListener(new FieldTextWatcher(binding.etEmail));
        binding.etFirstName.addTextChangedListener(new FieldTextWatcher(binding.etFirstName));
        binding.etLastName.addTextChangedListener(new FieldTextWatcher(binding.etLastName));
        binding.etNewPassword.addTextChangedListener(new FieldTextWatcher(binding.etNewPassword));
        binding.etOldPassword.addTextChangedListener(new FieldTextWatcher(binding.etOldPassword));
    }

    @Override
    public void showRootView() {
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestPresenterLoad() {
        presenter.load();
    }

    @Override
    public void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.White));
        if (Build.VERSION.SDK_INT >= 21) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snackbar.show();
    }

    @Override
    public void showProgressDialog() {
        // Nothing is shown while the activity is finishing. Any earlier dialog is dismissed first,
        // so only one is up at a time.
        if (!isFinishing()) {
            ProgressDialogUtils.dismissPrevious();
            ProgressDialogUtils.show(this);
        }
    }

    @Override
    public void hideProgressDialog() {
        if (!isFinishing()) ProgressDialogUtils.hide();
    }

    @Override
    public void hideFormSection() {
        binding.userDetailSection.setVisibility(View.GONE);
    }

    @Override
    public void confirmNewPassword() {
        // Stores the raw new-password text with spaces kept, unlike getNewPassword;
        // saveNewPassword does the same.
        AppUtils.savePassword(binding.etNewPassword.getText().toString());
    }

    @Override
    public void applyGrayBorders() {
        // The SRC_ATOP gray tint matches what the validators apply to valid fields, which resets
        // any red error tint.
        int currentcolor = ContextCompat.getColor(getApplicationContext(), R.color.gray);
        binding.etEmail.getBackground().setColorFilter(currentcolor, PorterDuff.Mode.SRC_ATOP);
        binding.etFirstName.getBackground().setColorFilter(currentcolor, PorterDuff.Mode.SRC_ATOP);
        binding.etLastName.getBackground().setColorFilter(currentcolor, PorterDuff.Mode.SRC_ATOP);
        binding.etNewPassword.getBackground().setColorFilter(currentcolor, PorterDuff.Mode.SRC_ATOP);
        binding.etOldPassword.getBackground().setColorFilter(currentcolor, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean validateProfileFields() {
        // Every check runs, with no early return, so all field errors show at once, and the method
        // returns false if any single check fails. The email gets the required error when empty
        // and is format-checked only when it is non-empty.
        boolean valid = true;

        if (!StringUtils.isNotEmpty(binding.etEmail.getText())) {
            binding.tilEmail.setError(getString(R.string.email_required));
            binding.etEmail.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        } else if (!StringUtils.isValidEmail(binding.etEmail.getText())) {
            binding.tilEmail.setError(getString(R.string.error_email));
            binding.etEmail.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        } else {
            binding.tilEmail.setError(null);
            binding.etEmail.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        if (!StringUtils.isNotEmpty(binding.etFirstName.getText())) {
            binding.tilFirstName.setError(getString(R.string.error_firstname));
            binding.etFirstName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        } else {
            binding.tilFirstName.setError(null);
            binding.etFirstName.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        if (!StringUtils.isNotEmpty(binding.etLastName.getText())) {
            binding.tilLastName.setError(getString(R.string.error_lastname));
            binding.etLastName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);

            valid = false;
        } else {
            binding.tilLastName.setError(null);
            binding.etLastName.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        // A missing gender is reported by a short toast, not through the genderError view.
        if (!binding.chkMale.isChecked() && !binding.chkFemale.isChecked()) {
            Toast.makeText(this, R.string.choose_gender_type, Toast.LENGTH_SHORT).show();
            valid = false;
        }

        // The date check is left to the date-of-birth view itself.
        if (!binding.dateOfBirthView.validateDateOfBirth())
            valid = false;

        return valid;
    }

    @Override
    public void hideGenderError() {
        binding.genderError.setVisibility(View.GONE);
    }

    @Override
    public void showGenderError() {
        binding.genderError.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean validatePasswordFields() {
        boolean valid = true;

        // An empty old password gives error_password_old, and fewer than 6 characters gives the
        // length error. For example, "abc12" (5 characters) fails and "abc123" passes. Length
        // counts the raw text, spaces included.
        if (!StringUtils.isNotEmpty(binding.etOldPassword.getText())) {
            binding.tilOldPassword.setError(getString(R.string.error_password_old));
            binding.etOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        } else if (!(binding.etOldPassword.getText().toString().length() >= 6)) {
            binding.tilOldPassword.setError(getString(R.string.error_password_length));
            binding.etOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        } else {
            binding.tilOldPassword.setError(null);
            binding.etOldPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        // The new password follows the same empty-then-length rules, with its own empty-field
        // message.
        if (!StringUtils.isNotEmpty(binding.etNewPassword.getText())) {
            binding.tilNewPassword.setError(getString(R.string.error_password_new));
            binding.etNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);


            valid = false;
        } else if (!(binding.etNewPassword.getText().toString().length() >= 6)) {
            binding.tilNewPassword.setError(getString(R.string.error_password_length));
            binding.etNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        } else {
            binding.tilNewPassword.setError(null);
            binding.etNewPassword.getBackground().setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }

        return valid;
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to use, so nothing is done.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public int getFacebookTokenLength() {
        // Returns the character count of the stored FACEBOOKTOKEN preference.
        return AppUtils.getPreference("FACEBOOKTOKEN").length();
    }

    @Override
    public String getGender() {
        return appConfig.getValue("GENDER");
    }

    @Override
    public void finishWithResult() {
        // The caller receives RESULT_OK with an Intent that carries no extras.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public boolean isOpenChangePasswordRequested() {
        // getBoolean gives false when the "openchangepassword" key is absent from the extras.
        return getIntent().getExtras().getBoolean("openchangepassword");
    }

    @Override
    public String getOldPassword() {
        return binding.etOldPassword.getText().toString().replaceAll(" ", AppConfig.spaceReplacement);
    }

    @Override
    public String getNewPassword() {
        return binding.etNewPassword.getText().toString().replaceAll(" ", AppConfig.spaceReplacement);
    }

    @Override
    public String getStoredEmail() {
        return appConfig.getValue("EMAIL");
    }

    @Override
    public void saveProfileFields(String gender) {
        // Values are stored exactly as typed, spaces kept, unlike the getters that send them
        // onward.
        this.gender = gender;
        appConfig.setValue("EMAIL", binding.etEmail.getText().toString());
        appConfig.setValue("FIRSTNAME", binding.etFirstName.getText().toString());
        appConfig.setValue("LASTNAME", binding.etLastName.getText().toString());
        appConfig.setValue("GENDER", gender);
        // The month and day are stored as decimal strings, which setDateOfBirthFromConfig later
        // parses. With no date picked, both are cleared to "", so the restore step skips them.
        if (binding.dateOfBirthView.getDateOfBirth() != null) {
            appConfig.setValue("dateOfBirthMonth", String.valueOf(binding.dateOfBirthView.getDateOfBirth().getMonth()));
            appConfig.setValue("dateOfBirthDay", String.valueOf(binding.dateOfBirthView.getDateOfBirth().getDay()));
        } else {
            appConfig.setValue("dateOfBirthMonth", "");
            appConfig.setValue("dateOfBirthDay", "");
        }
    }

    @Override
    public void saveNewPassword() {
        AppUtils.savePassword(binding.etNewPassword.getText().toString());
    }

    @Override
    public void saveRememberFlag() {
        // The remember flag is stored as the string "true", not a boolean.
        AppUtils.setRememberFlag(this, "true");
    }

    @Override
    public void showErrorCode(byte errorCode) {
        // The code is mapped to text the same way as the title; for example, 5 shows
        // enter_valid_current_password in a snackbar.
        showSnackbar(getPasswordMessage(errorCode));
    }
}
