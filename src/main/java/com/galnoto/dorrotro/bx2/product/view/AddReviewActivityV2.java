/*
 * Collects a star rating, a title and review text for one product and posts them through a
 * ReviewContract presenter, sending the user to log in first when needed. onCreate binds the
 * layout, creates the presenter and preferences, wires the listeners and then fills the product
 * header from the launching intent. Submitting hides the keyboard and validates the form. With the
 * "LOGIN" flag set it posts and shows progress; otherwise it starts login with request code 1212,
 * and onActivityResult validates and posts once login returns RESULT_OK. The presenter answers
 * through the ReviewView callbacks, which switch the inherited state views or close the screen
 * with RESULT_OK.
 */
package com.galnoto.dorrotro.bx2.product.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.AddReviewV2Binding;
import com.galnoto.dorrotro.imageloder.ImageLoader;
import com.galnoto.dorrotro.product.contract.ReviewContract;
import com.galnoto.dorrotro.product.contract.ReviewView;
import com.galnoto.dorrotro.product.presenter.ReviewPresenter;
import com.galnoto.dorrotro.utils.FieldTextWatcher;
import com.galnoto.dorrotro.utils.SearchInputFilter;
import com.galnoto.dorrotro.utils.StringUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

public class AddReviewActivityV2 extends LMSActivity implements ReviewView {

    private ReviewContract reviewPresenter;
    private String productName;
    private String productCode;
    private String imageUrl;
    /**
     * One limit drives both the LengthFilter on the review field and the remaining-characters
     * counter, so while the filter holds the counter cannot drop below zero.
     */
    private int maxReviewLength=450;
    private AddReviewV2Binding binding;
    private AppPreferences configManager;


    /**
     * Reads the extras "name", "imgHiRes" and "code", and a missing extra leaves its field null.
     * The image is only requested when the URL is non-empty, so otherwise the image view keeps its
     * layout default.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            productName = getIntent().getStringExtra("name");
            imageUrl = getIntent().getStringExtra("imgHiRes");
            productCode = getIntent().getStringExtra("code");
            String brandName = getIntent().getStringExtra("concept");
            binding.productNameText.setText(productName);
            if (!(TextUtils.isEmpty(imageUrl)))
                loadImage(binding.productImage,imageUrl);

        }
    }

    /**
     * Wired to the no-internet retry button in onDynamicViewCreated, it reruns the whole submit
     * path, including validation and the login check.
     */
    private void onRetryClick(View view) {
        submitReview();
    }

    private void onHomeClick(View view) {
        finish();
    }


    private void setupListeners() {
        binding.closeButton.setOnClickListener(view -> finish());
        InputFilter searchFieldIf = new SearchInputFilter();

        binding.reviewTitleInput.setFilters(new InputFilter[]{searchFieldIf});
        // Filters run in array order, so the review is capped at maxReviewLength characters before
        // SearchInputFilter sees it.
        binding.reviewInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxReviewLength),new SearchInputFilter()});
        binding.reviewInput.addTextChangedListener(new FieldTextWatcher(binding.reviewInput));
        binding.reviewInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, e.g. a 120-character review gives 450 - 120 = "330".
                // It runs after every edit, deletions included.
                binding.charCountText.setText(String.valueOf(maxReviewLength-s.toString().length()));
                AnalyticsUtils.trackTextChange(productName,productName);
            }
        });
        binding.reviewTitleInput.addTextChangedListener(new FieldTextWatcher(binding.reviewTitleInput));
        binding.submitButton.setOnClickListener(view -> submitReview());
    }

    private void loadImage(ImageView image, String imageUrl) {
        // The same loading drawable is passed for both drawable arguments.
        ImageLoader.load(this, imageUrl, R.drawable.loading_150, R.drawable.loading_150, image);

}


    private void submitReview() {
        // The keyboard is hidden before validation, so it is dismissed even when the form is
        // rejected.
        AppConfig.hideKeyboard(this,getCurrentFocus());
        if (validateInputs()) {
            if (configManager.isFlagSet("LOGIN")) {
                // The float rating is sent in its string form, e.g. 4.0 becomes "4.0", and the
                // title and text are trimmed first.
                reviewPresenter.postReview(binding.ratingBar.getRating() + "", binding.reviewInput.getText().toString().trim(), binding.reviewTitleInput.getText().toString().trim(), productCode);
                showProgressView();
                AnalyticsUtils.trackSubmit(productName,productName);
            } else {
                // This request code must match the 1212 check in onActivityResult, which resumes
                // the post after login.
                startActivityForResult(IntentHelper.getLoginIntent(this), 1212);
            }
        }
    }

    /**
     * Checks every input without stopping at the first failure, so all inline errors and the
     * rating toast can appear together. A field's error is cleared once it has non-blank text, and
     * a rating of 0 counts as missing.
     */
    private boolean validateInputs() {
        Boolean isFormValid = true;
        if (!StringUtils.isBlank(binding.reviewInput.getText().toString().trim())) {
            binding.reviewInputLayout.setError(null);
        } else {
            isFormValid = false;
            binding.reviewInputLayout.setError(getString(R.string.review_cannot_be_empty));
        }
        if (!StringUtils.isBlank(binding.reviewTitleInput.getText().toString().trim())) {
            binding.reviewTitleInputLayout.setError(null);
        } else {
            isFormValid = false;
            binding.reviewTitleInputLayout.setError(getString(R.string.review_title_cannot_be_empty));
        }

        if (binding.ratingBar != null && binding.ratingBar.getRating() == 0) {
            isFormValid = false;
            String message = getString(R.string.please_rate_this_product);
            Toast.makeText(AddReviewActivityV2.this, message, Toast.LENGTH_SHORT).show();
        }
        return isFormValid;
    }

    @Override
    public void showEmptyState() {
        showView(5);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(AddReviewActivityV2.this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReviewSubmitted() {
        // Returns RESULT_OK with an empty intent so the launching screen can tell that a review
        // was posted, then closes this screen.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showContent() {
        showView(1);
    }

    @Override
    public void showError(String error) {
        // The error text itself is not shown; only the state view changes.
        showView(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or any other request code leaves the form untouched. After a
        // successful login the form is validated again before posting.
        if (resultCode == RESULT_OK && requestCode == 1212) {
            if (validateInputs()) {
                reviewPresenter.postReview(binding.ratingBar.getRating() + "", binding.reviewInput.getText().toString().trim(), binding.reviewTitleInput.getText().toString().trim(), productCode);
                showProgressView();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupListeners and readIntentExtras, because both reach
        // the views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.add_review_v2);
        reviewPresenter = new ReviewPresenter(this);
        configManager = new AppPreferences(this);
        setupListeners();
        readIntentExtras();
        AnalyticsTracker.trackScreen("Write Review");
    }

    @Override
    public void onDynamicViewCreated(View viewInserted, int layoutResId) {
        super.onDynamicViewCreated(viewInserted, layoutResId);
        // The inserted layout may be any state view, so each button is looked up and null-checked,
        // and only the buttons present get a handler.
        View view = viewInserted.findViewById(R.id.noInternetTryAgain);
        if (view != null) {
            view.setOnClickListener(this::onRetryClick);

        }
        view = viewInserted.findViewById(R.id.apiErrorTakeMeHome);
        if (view != null) {
            view.setOnClickListener(this::onHomeClick);
        }
    }
}
