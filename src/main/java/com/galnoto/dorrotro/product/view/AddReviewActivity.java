/*
 * Collects a star rating, a review title and review text for one product and passes them to a
 * review presenter. onCreate binds the layout, creates the presenter and preferences, wires the
 * listeners and then fills the product header from intent extras. Tapping save validates the three
 * inputs: a logged-in user submits at once under a progress dialog, while a guest is sent to login
 * with request code 1212, and onActivityResult resubmits after a successful login. The presenter
 * answers through the ReviewView callbacks, which hide the dialog and show an error, or finish
 * with RESULT_OK.
 */
package com.galnoto.dorrotro.product.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.AddReviewBinding;
import com.galnoto.dorrotro.product.contract.ReviewContract;
import com.galnoto.dorrotro.product.contract.ReviewView;
import com.galnoto.dorrotro.product.presenter.ReviewPresenter;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.imageloder.ImageLoader;
import com.galnoto.dorrotro.utils.FieldTextWatcher;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.utils.ProgressErrorHelper;
import com.galnoto.dorrotro.utils.StringUtils;
import com.galnoto.dorrotro.utils.ConceptMapper;

public class AddReviewActivity extends MasterActivity implements ReviewView, View.OnClickListener {

    private AddReviewBinding binding;
    private ReviewContract presenter;
    private AppPreferences configuration;
    private String productCode;
    private String productName;
    private String imageUrl;
    private String concept;
    private ProgressErrorHelper progressHelper;

    /**
     * Reads the "name", "imgHiRes", "code" and "concept" extras; productCode stored here is the
     * code every later submit sends. The product image is requested only for a non-empty URL, so
     * an absent extra leaves the image view untouched.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            productName = getIntent().getStringExtra("name");
            imageUrl = getIntent().getStringExtra("imgHiRes");
            productCode = getIntent().getStringExtra("code");
            concept = getIntent().getStringExtra("concept");

            binding.textProductName.setText(productName);
            setConceptIcon(binding.imageConcept, concept);

            if (!TextUtils.isEmpty(imageUrl)) {
                loadImage(binding.imageProduct, imageUrl);
            }
        }
    }

    /**
     * The icon is shown only when AppConfig.conceptName equals "centrepoint", ignoring case;
     * otherwise it is set to GONE so it takes no layout space.
     */
    private void setConceptIcon(ImageView imageView, String concept) {
        if (AppConfig.conceptName.equalsIgnoreCase("centrepoint")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(ConceptMapper.instance.getConceptImage(concept));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void loadImage(ImageView imageView, String url) {
        ImageLoader.load(this, url, R.drawable.loading_150, R.drawable.loading_150, imageView);
    }

    /**
     * Validation runs before the login check, so a guest is sent to login only once the form is
     * complete. The rating float is turned into a string by concatenation, e.g. 4.0f is sent as
     * "4.0".
     */
    private void submitReview() {

        AppConfig.hideKeyboard(this, getCurrentFocus());

        if (validateReview()) {

            // The "LOGIN" preference key decides between submitting now and starting the guest
            // login flow.
            if (configuration.isSet("LOGIN")) {
                presenter.submit("" + binding.ratingBar.getRating(), binding.editReview.getText().toString().trim(),
                        binding.editReviewTitle.getText().toString().trim(), productCode);
                ProgressDialogUtils.show(this);
            } else {
                //guest user flow. Login required
                startActivityForResult(IntentHelper.getLoginIntent(this), 1212);
            }
        }
    }

    /**
     * All three checks always run, even after one fails, so every empty field shows its error in
     * the same pass. Text is trimmed first, so a field holding only spaces counts as empty; an
     * empty field gets an error message and a red tint, and a filled one has its error cleared and
     * a gray tint.
     */
    private boolean validateReview() {
        Boolean validated = Boolean.TRUE;

        if (StringUtils.isNotEmpty(binding.editReview.getText().toString().trim())) {

            binding.layoutReview.setError(null);
            binding.editReview.getBackground().setColorFilter(getResources()
                    .getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        } else {
            validated = Boolean.FALSE;
            binding.layoutReview.setError(getString(R.string.review_cannot_be_empty));
            binding.editReview.getBackground().setColorFilter(getResources()
                    .getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }

        if (StringUtils.isNotEmpty(binding.editReviewTitle.getText().toString().trim())) {

            binding.layoutReviewTitle.setError(null);
            binding.editReviewTitle.getBackground().setColorFilter(getResources()
                    .getColor(R.color.Gray), PorterDuff.Mode.SRC_ATOP);
        } else {
            validated = Boolean.FALSE;
            binding.layoutReviewTitle.setError(getString(R.string.review_title_cannot_be_empty));
            binding.editReviewTitle.getBackground().setColorFilter(getResources()
                    .getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }

        // A rating of 0 means no star was chosen; this case gets a toast rather than a field
        // error.
        if(binding.ratingBar!=null &&
                binding.ratingBar.getRating()==0){
            validated = Boolean.FALSE;
            Toast.makeText(this,
                    getString(R.string.please_rate_this_product), Toast.LENGTH_SHORT).show();
        }

        return validated;
    }

    @Override
    public void showNoInternet() {
        // The progress dialog is hidden before the helper shows its no-internet state, so the two
        // are not on screen together.
        ProgressDialogUtils.hide();
        progressHelper.showNoInternet(this);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReviewSubmitted() {
        // An empty Intent with RESULT_OK tells the caller that the review went through.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showApiError() {
        ProgressDialogUtils.hide();
        progressHelper.showApiError(this);
    }

    @Override
    public void showError(String error) {
        ProgressDialogUtils.hide();
        progressHelper.showError(error, this);
    }

    /**
     * Close and save taps both route to onClick, which tells them apart by view id.
     */
    void bindListeners() {
        binding.editReview.addTextChangedListener(new FieldTextWatcher(
                binding.editReview));
        binding.editReviewTitle.addTextChangedListener(new FieldTextWatcher(
                binding.editReviewTitle));
        binding.toolbar.imageClose.setOnClickListener(this);
        binding.toolbar.textSave.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the guest-login request 1212 resubmits; the form is validated again and the values
        // still in the fields are sent, so the review typed before login is kept.
        if (resultCode == RESULT_OK && requestCode == 1212 &&
                validateReview()) {
            presenter.submit("" + binding.ratingBar.getRating(),
                    binding.editReview.getText().toString().trim(), binding.editReviewTitle.getText().toString().trim(),
                    productCode);
            ProgressDialogUtils.show(this);
        }
    }

    @Override
    public void onClick(View v) {
        // noInternetTryAgain retries the same submission, while apiErrorTakeMeHome simply closes
        // the screen, like the close icon.
        switch (v.getId()) {
            case R.id.imageClose:
                finish();
                break;
            case R.id.textSave:
                submitReview();
                break;
            case R.id.noInternetTryAgain:
                submitReview();
                break;
            case R.id.apiErrorTakeMeHome:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before bindListeners and loadIntentData touch its views, and
        // progressHelper is built from progressErrorLayout before hide() is called on it.
        binding = DataBindingUtil.setContentView(this, R.layout
                .add_review);

        presenter = new ReviewPresenter(this);

        configuration = new AppPreferences(this);

        binding.toolbar.textTitle.setText(R.string.write_review);

        View rootView = findViewById(R.id.progressErrorLayout);
        progressHelper = new ProgressErrorHelper(rootView);

        bindListeners();

        loadIntentData();

        progressHelper.hide();

        binding.editReview.requestFocus();

        AnalyticsTracker.trackScreen("Write Review");
    }
}
