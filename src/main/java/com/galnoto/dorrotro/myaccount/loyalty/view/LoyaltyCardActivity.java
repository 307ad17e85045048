/*
 * Hosts the loyalty-account screen in one of two modes, chosen in onCreate from AppConfig flags: a
 * navigation-graph flow inside a NavHostFragment, or a legacy flow driven by LoyaltyPresenterImpl.
 * In the legacy flow the presenter calls back through the LoyaltyView methods. Most of these pack
 * a byte state code and card or contact strings into a Bundle and swap a fragment into
 * R.id.container: LoyaltyStateFragment through showStateFragment, or a country-specific fragment
 * through showLoyaltyFragment. The other callbacks show toasts whose text depends on whether
 * AppConfig.country is "in". Back and up presses are routed through isFromReview and the nav
 * host's fragments.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.databinding.LoyaltyCardActivityBinding;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyPresenter;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyView;
import com.galnoto.dorrotro.myaccount.loyalty.presenter.LoyaltyPresenterImpl;
import com.galnoto.dorrotro.utils.EventTracker;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.utils.ProgressErrorHelper;
import com.galnoto.dorrotro.view.utils.DialogUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

public class LoyaltyCardActivity extends MasterActivity implements LoyaltyView {

    private LoyaltyCardActivityBinding binding;
    /**
     * Created only in the legacy branch of onCreate, so it stays null in the navigation-graph flow
     * and getPresenter returns null there.
     */
    private LoyaltyPresenter presenter;
    /**
     * Set in onCreate when the launching intent carries a non-null "review" extra. It makes back
     * and up go to the main screen instead of stepping back.
     */
    private boolean isFromReview = false;
    /**
     * Assigned only in the navigation-graph branch of onCreate. While it is null, onBackPressed
     * takes neither the finish path nor the navigate-up path.
     */
    private NavHostFragment navHostFragment;

    // Screens on which a back press closes the flow instead of navigating up
    private boolean isTerminalScreen(Fragment fragment) {
        if (fragment != null) {
            return (fragment instanceof OTPVerficationCompletedScreenFragment ||
                    fragment instanceof ShukranLinkStateErrorHandleFragment ||
                    fragment instanceof ShukranLandingScreenFragment ||
                    fragment instanceof ShukranSuccessScreenFragment);
        }
        // A null fragment counts as non-terminal, so the caller navigates up instead of finishing.
        return false;
    }

    /**
     * Wraps R.id.progressErrorLayout and is created only in the legacy branch of onCreate. The
     * callbacks that hide progress or show retry read it, so they rely on that flow having run.
     */
    private ProgressErrorHelper progressErrorView;

    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }

    @Override
    public void showStateFragment(Bundle state) {
        // Every Bundle built in this class stores its state under "argument_view_state". getByte
        // gives 0 when the key is absent, and 0 matches neither check below.
        byte viewState = state.getByte("argument_view_state");
        // Only state 108, which showLinkExistingShukran sends, recolours the root layout, and only
        // when the alternate theme is on. Nothing here resets the colour for later states.
        if (viewState == 108 && AppConfig.isAlternateThemeEnabled()) {
            binding.rootLayout.setBackgroundColor(getResources().getColor(R.color.checkout_address_color));
        }
        // A new fragment is built on every call, so the one already in the container is replaced
        // rather than updated.
        LoyaltyStateFragment fragment = new LoyaltyStateFragment();
        fragment.setArguments(state);
        replaceFragment(fragment);
    }

    @Override
    public void showUnlinkedCard(String rewardNumber, String email, String mobileNumber) {
        Bundle state = new Bundle();
        // State 105 carries email, card number and mobile. States 106, 107 and 114 reuse the same
        // three keys, so the state fragment reads them the same way.
        state.putByte("argument_view_state", (byte) 105);
        state.putString("reward_card_email", email);
        state.putString("rewards_card_no", rewardNumber);
        state.putString("reward_card_mobile", mobileNumber);
        showStateFragment(state);
    }

    @Override
    public void showUnlinkedMobileSuccess(String rewardNumber, String email, String mobileNumber) {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 114);
        state.putString("rewards_card_no", rewardNumber);
        state.putString("reward_card_email", email);
        state.putString("reward_card_mobile", mobileNumber);
        showStateFragment(state);
    }

    @Override
    public void showMobileNumberAlreadyUsed() {
        // A null countryCode fails the check and falls to the else branch, so the non-India
        // message is the default. The other country checks in this class behave the same way.
        if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in"))
            Toast.makeText(this, R.string.loyalty_link_mobile_number_already_used_india, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, R.string.loyalty_link_mobile_number_already_used, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLinkToExisting(byte errorCode, byte nextCount) {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 126);
        showLoyaltyFragment(state);
    }

    @Override
    public void showLinkToExistingSuccess() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 127);
        showLoyaltyFragment(state);
    }

    @Override
    public void showUnblock() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 120);
        showLoyaltyFragment(state);
    }

    @Override
    public void showCardNotMatched() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 115);
        showLoyaltyFragment(state);
    }

    @Override
    public void onMobileLinkResult(ApiResponse response, boolean isMobileLinkedSuccess) {
        // The response is never read. A successful link reloads the loyalty details. Any other
        // result hides the progress view and ends on the state-122 screen through showVerifyAccountLinkError.
        updateToolbarTitle();
        if (isMobileLinkedSuccess) {
            progressErrorView.showProgress();
            presenter.fetchLoyaltyDetails();
        } else {
            progressErrorView.hide();
            showVerifyAccountLinkError();
        }
    }

    @Override
    public void showOtpError() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 116);
        showLoyaltyFragment(state);
    }

    public void hideKeyboard() {
        // Hiding the keyboard needs a focused view's window token. With nothing focused, the call
        // is skipped.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showAffiliatesToShukran() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 123);
        showLoyaltyFragment(state);
    }

    @Override
    public void showOnlyValidUaeAccountError() {
        // This check is the inverse of the other country checks. The toast shows for any country
        // other than "in", including a null countryCode, and nothing shows for "in".
        if (AppConfig.country == null || !AppConfig.country.equalsIgnoreCase("in"))
            Toast.makeText(this, R.string.sorry_you_can_only_link_valid_uae_account, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOtpErrorState(boolean isAdded) {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 116);
        // Uses the same state 116 as showOtpError and differs only by the "is_otp_error" flag,
        // which showOtpError leaves unset.
        state.putBoolean("is_otp_error", isAdded);
        showLoyaltyFragment(state);
    }

    @Override
    public void showLinkExistingShukran(String cardNumber, String mobileNumber, String email, String username) {
        Bundle state = new Bundle();
        // Mobile number and username are passed in but not stored; the fragment gets only email
        // and card number.
        state.putByte("argument_view_state", (byte) 108);
        state.putString("reward_card_email", email);
        state.putString("rewards_card_no", cardNumber);
        showStateFragment(state);
    }

    @Override
    public void showLoadError() {
        // Retry calls presenter.fetchLoyaltyDetails again, the same call onCreate makes, so the
        // presenter's normal callbacks take over the screen again.
        progressErrorView.showRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.fetchLoyaltyDetails();
            }
        });
    }

    @Override
    public void showLinkedNotMatching(String emailAddress, String userMobileNumber, String rewardNumber) {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 106);
        state.putString("reward_card_email", emailAddress);
        state.putString("reward_card_mobile", userMobileNumber);
        state.putString("rewards_card_no", rewardNumber);
        showStateFragment(state);
    }

    @Override
    public void showMobileNumberUnmatched() {
        if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in"))
            Toast.makeText(this, R.string.loyalty_account_link_mobile_number_unmatched_india, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, R.string.loyalty_account_link_mobile_number_unmatched, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorToast(byte errorCode) {
        // getErrorMessage returns an empty string for codes it does not map. For example, code 2
        // or 3 produces no toast, while codes 1, 4, 5 and 6 map to fixed strings.
        String errorMessage = getErrorMessage(errorCode);

        if (errorMessage != null && !errorMessage.isEmpty() && errorMessage.length() > 0) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both showStateFragment and showLoyaltyFragment funnel through here, always targeting
     * R.id.container.
     */
    void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.container, fragment);
        fragmentManager.commit();
    }

    @Override
    public void showCardLinkedAlready() {
        updateToolbarTitle();
        Toast.makeText(this, R.string.card_linked_already, Toast.LENGTH_SHORT).show();
    }

    private void setUpBackArrow() {
        // Tints the stock back arrow black with SRC_ATOP, so the arrow keeps its shape and only
        // its colour changes.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, this.getTheme());
        upArrow.setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public void showCardInactive() {
        if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in")) {
            Toast.makeText(this, R.string.landmark_card_inactive, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.shukran_card_inactive, Toast.LENGTH_SHORT).show();
        }
    }

    private String getErrorMessage(byte errorCode) {
        // Starts as an empty string so unmatched codes return empty rather than null, which
        // showErrorToast then ignores.
        String errorMessage = "";
        switch (errorCode) {
            case 1:
                errorMessage = getString(R.string.oops_something_went_wrong);
                break;
            case 4:
                errorMessage = getString(R.string.uh_oh_something_went_wrong);
                break;
            case 5:
                errorMessage = getString(R.string.sorry_we_are_working_things_back_on_track);
                break;
            case 6:
                errorMessage = getString(R.string.verification_code_expired);
                break;
        }
        return errorMessage;
    }

    public LoyaltyPresenter getPresenter() {
        return presenter;
    }

    public void showVerifyAccountLinkError() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 122);
        showLoyaltyFragment(state);
    }

    @Override
    public void showInvalidCardNumber() {
        if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in")) {
            Toast.makeText(this, R.string.you_have_entered_an_invalid_landmark_rewards_card_no, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.invalid_shukran_card_no, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the caller's flag under "is_otp_error". onOtpVerification passes its isSuccess value
     * here, so on that path the key holds the success result.
     */
    public void showOtpVerification(boolean isOtpError) {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 121);
        state.putBoolean("is_otp_error", isOtpError);
        showLoyaltyFragment(state);
    }

    void openContactUs() {
        // Each branch tracks its own country-specific event before opening the contact page with
        // ACTION_VIEW. For countries other than "in", the page address comes from AppConfig.
        if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in")) {
            EventTracker.trackEvent(getApplicationContext(), "LandmarkRewardsContactUs", null);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.loyalty-program.example/contact-us")));
        } else {
            EventTracker.trackEvent(getApplicationContext(), "shukranContactUs", null);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.shukranContactUrl)));
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses the dialog shown through ProgressDialogUtil, which is separate from the inline
        // progressErrorView that hideProgressView hides.
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void hideProgressView() {
        progressErrorView.hide();
    }

    @Override
    public void showGenericError() {
        updateToolbarTitle();
        Toast.makeText(this, R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    //Handle shukran toolbar title
    public void updateToolbarTitle() {
        if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in")) {
            binding.toolbar.setTitle(R.string.landmark_rewards_account);
        } else {
            binding.toolbar.setTitle(R.string.shukran_acc);
        }
    }

    @Override
    public void showMobileNotMatching() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 119);
        showLoyaltyFragment(state);
    }

    public void toggleKeyboard() {
        // Passes flag 1 to toggleSoftInput, so unlike hideKeyboard this can show the keyboard as
        // well as hide it. It is still skipped when no view has focus.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
        }
    }

    @Override
    public void showUnlinkedCardMatched(String cardNumber, String emailAddress, String userMobileNumber, boolean isMobileMatching, boolean isEmailMatching) {
        // State 107 is the only state that carries the two match booleans, "is_valid_mobile" and
        // "is_valid_email".
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 107);
        state.putString("reward_card_email", emailAddress);
        state.putString("rewards_card_no", cardNumber);
        state.putString("reward_card_mobile", userMobileNumber);
        state.putBoolean("is_valid_mobile", isMobileMatching);
        state.putBoolean("is_valid_email", isEmailMatching);
        showStateFragment(state);
    }

    /**
     * Resets the toolbar title, then picks IndiaLoyaltyFragment for countryCode "in" and
     * ShukranLoyaltyFragment otherwise. Both receive the same Bundle unchanged.
     */
    void showLoyaltyFragment(Bundle state) {
        updateToolbarTitle();
        Fragment fragment;
        if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in")) {
            fragment = new IndiaLoyaltyFragment();
        } else {
            fragment = new ShukranLoyaltyFragment();
        }
        fragment.setArguments(state);
        replaceFragment(fragment);
    }

    @Override
    public void onOtpVerification(boolean isSuccess) {
        // showLoyaltyFragment already sets the title before the swap, so the call after it applies
        // the same title a second time.
        showOtpVerification(isSuccess);
        updateToolbarTitle();
    }

    @Override
    public void onBackPressed() {
        if (navHostFragment == null)
            super.onBackPressed();
        // Coming from review always leads to the main screen. That clears the activities above it
        // and finishes this one.
        if (isFromReview) {
            navigateToMain();
        } else {
            if (navHostFragment != null) {
                // Finishes the activity when the first child-manager check returns zero or the
                // fragment taken from the child manager is a terminal screen. Otherwise it hands
                // off to onSupportNavigateUp, which pops the navigation controller.
                if (navHostFragment.getChildFragmentManager().getBackStackEntryCount() == 0 || isTerminalScreen(navHostFragment.getChildFragmentManager().getFragments().get(0))) {
                    finish();
                } else {
                    onSupportNavigateUp();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setSupportActionBar reads binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.loyalty_card_activity);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setUpBackArrow();

        // The navigation-graph flow needs both the new-flow flag on and legacy loyalty off. Any
        // other combination runs the presenter flow.
        if (AppConfig.isNewLoyaltyFlow && !AppConfig.isLegacyLoyaltyEnabled()) {
            binding.legacyContent.setVisibility(View.GONE);
            binding.legacyHeader.setVisibility(View.GONE);
            binding.navHostContainer.setVisibility(View.VISIBLE);
            // The legacy views are hidden and the nav host container shown before
            // R.id.my_nav_host_fragment is looked up. onSupportNavigateUp resolves the same id.
            navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
            NavGraph navGraph = navHostFragment.getNavController().getNavInflater().inflate(R.navigation.new_shukran_card_flow_navigation);
            navHostFragment.getNavController().setGraph(navGraph);
        } else {
            binding.legacyContent.setVisibility(View.VISIBLE);
            binding.navHostContainer.setVisibility(View.GONE);


            if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in")) {
                binding.toolbar.setTitle(getString(R.string.landmark_rewards_account));
            } else {
                binding.toolbar.setTitle(getString(R.string.shukran_acc));
            }

            // progressErrorView is built before fetchLoyaltyDetails, so callbacks such as
            // hideProgressView or showLoadError find it set even if the presenter answers at once.
            presenter = new LoyaltyPresenterImpl(this);
            View progressLayout = findViewById(R.id.progressErrorLayout);
            progressErrorView = new ProgressErrorHelper(progressLayout);
            progressErrorView.showProgress();
            presenter.fetchLoyaltyDetails();
            // Any non-null "review" string extra sets isFromReview; the value itself is never
            // read.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("review") != null) {
                isFromReview = true;
            }
        }
        // This runs in both flows, so the screen is tracked either way.
        AnalyticsUtils.trackScreenView("My Account", "Landmark Rewards");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // For the toolbar up arrow, coming from review goes straight to the main screen.
            // Otherwise it follows the same path as a system back press.
            if (isFromReview) {
                navigateToMain();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateToMain() {
        Intent intent = IntentHelper.getHomeIntent(this);
        // CLEAR_TOP brings up the main screen by clearing the activities above it in the task, and
        // finish also removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the add_address item every time the menu is prepared.
        MenuItem item = menu.findItem(R.id.add_address);
        item.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Looks up the controller through R.id.my_nav_host_fragment, the host that only the
        // navigation-graph branch of onCreate configures.
        return Navigation.findNavController(this, R.id.my_nav_host_fragment).navigateUp();
    }

    @Override
    public void showErrorWithRetry(String rewardNumber) {
        updateToolbarTitle();
        // Shows the given text with an action button. Instead of retrying, the button restarts the
        // main screen with "fragment" set to "/" and closes this activity.
        progressErrorView.showError(rewardNumber, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentHelper.getHomeIntent(LoyaltyCardActivity.this);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fragment", "/");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void showReactivate() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 117);
        showLoyaltyFragment(state);
    }

    @Override
    public void showInvalidMobileNumber() {
        // The dialog has an empty title. The positive button only closes it, while the negative
        // button replaces the screen with loyalty state 104.
        DialogUtils.showConfirmDialog(this, "", getResources().getString(R.string.you_have_entered_an_invalid_landmark_rewards_mobile_no),
                getResources().getString(R.string.snackbar_dismiss), getResources().getString(R.string.createAccount), (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            Bundle state = new Bundle();
                            state.putByte("argument_view_state", (byte) 104);
                            showLoyaltyFragment(state);
                            break;
                    }
                });
    }

    @Override
    public void showToast(String rewardNumber) {
        // The parameter itself becomes the toast text. Null or empty text shows nothing.
        if (rewardNumber != null && !rewardNumber.isEmpty() && rewardNumber.length() > 0) {
            Toast.makeText(this, rewardNumber, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showContact() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 118);
        showLoyaltyFragment(state);
    }

    @Override
    public void showTechnicalDifficulties() {
        Bundle state = new Bundle();
        state.putByte("argument_view_state", (byte) 124);
        showLoyaltyFragment(state);
    }
}
