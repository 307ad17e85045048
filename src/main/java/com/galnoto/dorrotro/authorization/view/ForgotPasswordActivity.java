/*
 * Collects an email address and asks ForgotPasswordPresenterImpl to start a password reset, then
 * shows the outcome. The presenter drives the screen through the ForgotPasswordView callbacks:
 * showLoader while the request runs, the email error methods for validation, showErrorMessage on
 * failure and onResetSuccess on success. A successful reset ends the activity with RESULT_OK and
 * hands the address back to the caller. Every callback reads the binding, so none may run before
 * onCreate has inflated the layout.
 */
package com.galnoto.dorrotro.authorization.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.authorization.contract.ForgotPasswordPresenter;
import com.galnoto.dorrotro.authorization.contract.ForgotPasswordView;
import com.galnoto.dorrotro.authorization.presenter.ForgotPasswordPresenterImpl;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.components.MessageDialog;
import com.galnoto.dorrotro.databinding.ForgotPasswordBinding;
import com.galnoto.dorrotro.utils.FieldTextWatcher;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;

public class ForgotPasswordActivity extends MasterActivity implements ForgotPasswordView {

    /**
     * Assigned in onCreate; every view callback reads its fields.
     */
    private ForgotPasswordBinding binding;
    private ForgotPasswordPresenter presenter;

    @Override
    public void showLoader() {
        ProgressDialogUtils.showProgress(this);
    }

    @Override
    public void onResetSuccess() {
        // Closes the progress dialog opened by showLoader before the activity finishes.
        ProgressDialogUtils.dismissProgress();
        Intent data = new Intent();
        // The address is read from the field when the reset succeeds, not copied when the request
        // was sent, and is returned to the caller under the "email" extra.
        data.putExtra("email", binding.emailInput.getText().toString());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void showErrorMessage(final String message) {
        // The progress dialog is closed first so the message dialog is not shown alongside it.
        ProgressDialogUtils.dismissProgress();
        new MessageDialog(ForgotPasswordActivity.this).show(message);
    }

    @Override
    public String getUserNotFoundMessage() {
        // Gives the presenter the localized not-found text without the presenter needing a
        // Context.
        return getString(R.string.cantfinduser);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ForgotPasswordBinding) DataBindingUtil.setContentView(this, R.layout.forgot_password_layout);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setTitle(R.string.forgot_password);

        // Gray is the neutral underline tint. showEmailRequiredError and showInvalidEmailError
        // switch it to red, and clearEmailError switches it back to gray.
        binding.emailInput.getBackground().setColorFilter(ResourcesCompat.getColor(getResources(),  R.color.gray, getTheme()),
                PorterDuff.Mode.SRC_ATOP);
        binding.emailInput.addTextChangedListener(new FieldTextWatcher(binding.emailInput));

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard2();
                // The raw field text goes to the presenter unchanged, with no trimming. Empty and
                // malformed input reach the presenter, which answers through the error callbacks.
                presenter.resetPassword(binding.emailInput.getText().toString());
            }
        });
        // The presenter is created after the click listener is registered. This is safe because a
        // click can only be handled after onCreate returns on the main thread, and by then the
        // presenter is set.
        presenter = new ForgotPasswordPresenterImpl(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                hideKeyboard2();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Forgot Password");
    }

    @Override
    public void showEmailRequiredError() {
        // An error state always sets both the layout's error text and a red tint, so
        // clearEmailError has to reset both.
        binding.emailInputLayout.setError(getString(R.string.email_required));
        binding.emailInput.getBackground().setColorFilter(ResourcesCompat.getColor(getResources(),  R.color.red, getTheme()),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void clearEmailError() {
        binding.emailInputLayout.setError(null);
        binding.emailInput.getBackground().setColorFilter(ResourcesCompat.getColor(getResources(),  R.color.gray, getTheme()),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void showInvalidEmailError() {
        binding.emailInputLayout.setError(getString(R.string.error_email));
        binding.emailInput.getBackground().setColorFilter(ResourcesCompat.getColor(getResources(),  R.color.red, getTheme()),
                PorterDuff.Mode.SRC_ATOP);
    }
}
