/*
 * Screen shown to a referred user who must sign in or create an account. Both links open the login
 * screen for a result. When login returns RESULT_OK with the loginRequest code, a progress dialog
 * appears and ReferralEligibilityPresenter checks DeepLinkResolver.pendingLink. The answer arrives
 * in onReferralStatusReceived, which hides the dialog, opens ReferralApplicableOrNotActivity for
 * the disabled or not-eligible cases, clears the pending link and finishes.
 */
package com.galnoto.dorrotro.referrals.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.deeplink.DeepLinkResolver;
import com.galnoto.dorrotro.referrals.contract.ReferralEligibilityContract;
import com.galnoto.dorrotro.referrals.contract.ReferralEligibleView;
import com.galnoto.dorrotro.referrals.presenter.ReferralEligibilityPresenter;
import com.galnoto.dorrotro.utils.ClickableTextUtils;
import com.galnoto.dorrotro.utils.extensions.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

public class ReferralSuccessEligibleActivity extends LMSActivity implements ClickableTextUtils.ClickableTextListener, View.OnClickListener, ReferralEligibleView {

    public Button createAccountButton;
    /**
     * Built in onCreate with this activity as the ReferralEligibleView that receives the
     * eligibility result.
     */
    private ReferralEligibilityContract eligibilityPresenter;


    private void startLoginFlow(String fragmentToLoad) {
        Intent intent = IntentHelper.getLoginIntent(AppController.getInstance());
        // Newer app versions read the target screen from "fragmentToShow". Older ones read
        // "option" plus a "name" of "referral". Callers match the value's casing to the same
        // check, for example "signIn" for new versions and "SignIn" for old ones.
        if(DeviceUtils.isNewVersion()) {
            intent.putExtra("fragmentToShow",fragmentToLoad);
        }
        else{
            intent.putExtra("option",fragmentToLoad);
            intent.putExtra("name","referral");
        }
        // The request code comes from the loginRequest integer resource, and onActivityResult
        // compares against that same resource.
        startActivityForResult(intent, getResources().getInteger(R.integer.loginRequest));
    }

    public void setupSignInText() {
        // The label is click_string formatted with the already-have-account and sign-in strings.
        // Only the sign-in text is registered as a link.
        String clickText = getString(R.string.click_string, getString(R.string
                .alreadyHaveAccountTxt), getString(R.string.signInTxt));

        List<String> links = new ArrayList<>();
        links.add(getString(R.string.signInTxt));

        TextView tv_alreadyHaveAccount = findViewById(R.id.txt_alreadyHaveAccount);
        ViewExtensions.setClickableText(tv_alreadyHaveAccount, clickText, links, this, true);
    }

    @Override
    public void onLinkClicked(String str) {
        // Null or empty link text is ignored. The match against signInTxt ignores case.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (str.equalsIgnoreCase(getResources().getString(R.string.signInTxt))) {
            startLoginFlow(DeviceUtils.isNewVersion()?"signIn": "SignIn");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match. A cancelled login leaves this
        // screen showing and runs no check.
        if (resultCode == RESULT_OK && requestCode == getResources().getInteger(R.integer.loginRequest))  {
            showProgressDialog();
            eligibilityPresenter.checkEligibility(DeepLinkResolver.pendingLink);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_account:
                startLoginFlow(DeviceUtils.isNewVersion()?"signUp": "SignUp");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referral_success_eligible_layout);
        eligibilityPresenter = new ReferralEligibilityPresenter(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_clear_white);
        upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, getTheme()), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        setupSignInText();
        createAccountButton = findViewById(R.id.btn_create_account);
        createAccountButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home item finishes the activity here but still falls through to super, whose return
        // value is passed back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReferralStatusReceived(boolean referralProgramEnabled, boolean applicableForUser) {
        hideProgressDialog();
        // Eligible users, with the program enabled and applicable to them, get no follow-up
        // screen; this activity just closes. Other outcomes open ReferralApplicableOrNotActivity
        // with a "name" extra that picks its panel.
        if (referralProgramEnabled) {
            if(!applicableForUser){
                // not eligible
                Intent i = new Intent(this, ReferralApplicableOrNotActivity.class);
                i.putExtra("name", "userNotApplicableForReferralProgram");
                startActivity(i);
            }
        } else {
            Intent i = new Intent(this, ReferralApplicableOrNotActivity.class);
            i.putExtra("name", "referralProgramDisabled");
            startActivity(i);
        }
        // The pending link is cleared in every outcome before the screen closes.
        DeepLinkResolver.pendingLink = null;
        finish();
    }
}
