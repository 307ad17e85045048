/*
 * OTP entry screen for a mobile number passed in as MOBILE_NUMBER. When not in update mode it asks
 * the presenter to send a code as soon as it loads; in update mode a code was already sent, so it
 * only runs the resend countdown. The sent text carries a change number link that opens
 * MobileNumberConfirmationActivity, and a resend link that asks the presenter for a new code.
 * Confirming a 5-character code calls the presenter, whose answer arrives in onVerificationResult:
 * a verified number is saved to preferences and the screen closes with RESULT_OK after two
 * seconds. A duplicate-number status opens DuplicateMobileErrorActivity.
 */
package com.galnoto.dorrotro.moblienumberverification.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applications.lifestyle.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.snackbar.Snackbar;
import com.galnoto.dorrotro.bx2.authentication.otp.SmsBroadcastReceiver;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.helpers.OtpView;
import com.galnoto.dorrotro.moblienumberverification.contract.OtpVerificationPresenter;
import com.galnoto.dorrotro.moblienumberverification.contract.OtpVerificationView;
import com.galnoto.dorrotro.moblienumberverification.presenter.OtpVerificationPresenterImpl;
import com.galnoto.dorrotro.myaccount.v1.updateuser.DuplicateMobileErrorActivity;
import com.galnoto.dorrotro.utils.ClickableTextUtils;
import com.galnoto.dorrotro.utils.MobileNumberUtils;
import com.galnoto.dorrotro.utils.extensions.ViewExtensions;
import com.galnoto.dorrotro.view.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OtpVerificationActivity extends LMSActivity implements ClickableTextUtils.ClickableTextListener,
        OtpVerificationView {
    private ConstraintLayout parentLayout;
    private OtpView otpView;
    private TextView resendText;
    private TextView sentText;
    /**
     * Read from the launching intent and passed unchanged to verifyOtp; false when the extra is
     * missing.
     */
    private boolean isLoyalUpdateEnabled;
    private String mobileNumber;
    private String otp;
    private OtpVerificationPresenter presenter;
    /**
     * Null whenever no countdown is running; onFinish resets it.
     */
    CountDownTimer resendTimer;
    private String launchScreen;
    /**
     * True only when launched with UPDATE_FLOW; reset to false after the number is changed, so
     * reloads always send a fresh code.
     */
    private boolean isUpdateFlow;
    /** Hands the code of an SMS that arrives while the screen waits to the code field (through the SMS consent screen). */
    private SmsBroadcastReceiver smsReceiver;
    private static final int SMS_CONSENT_REQUEST = 102;

    private void listenForSms() {
        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.listener = new SmsBroadcastReceiver.ConsentListener() {
            @Override
            public void onConsentIntent(Intent intent) {
                if (intent != null) {
                    startActivityForResult(intent, SMS_CONSENT_REQUEST);
                }
            }

            @Override
            public void onTimeout() {
            }
        };
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null);
        }
        SmsRetriever.getClient(this).startSmsUserConsent(null);
    }

    //show resend link
    private void showResendLink() {
        // The click_string format joins a prompt and the resend label; only the resend label
        // becomes clickable, and its clicks go to onLinkClicked.
        String wholeText = getString(R.string.click_string, getString(R.string.didnt_get_resend), getString(R.string.resend_otp));
        List<String> loginSubstringList = new ArrayList<>();
        loginSubstringList.add(getString(R.string.resend_otp));
        ViewExtensions.setClickableText(resendText, wholeText, loginSubstringList, this, true);
    }

    //initialise views
    private void initViews() {
        parentLayout = findViewById(R.id.parentLayout);
        sentText = findViewById(R.id.enter_txt_sent);
        otpView = findViewById(R.id.otp_layout);
        resendText = findViewById(R.id.resend_txt);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadOtpScreen();

    }

    //load OTP screen
    private void loadOtpScreen() {
        // The text must be set before showChangeNumberLink, which appends the link to whatever
        // sentText currently holds; resetting it here keeps reloads from stacking a second link.
        sentText.setText(String.format(getString(R.string.please_enter_the_code_to_send), mobileNumber));
        showChangeNumberLink();
        showResendLink();
        if (!isUpdateFlow) {
            presenter.resendOtp(mobileNumber, launchScreen);
        } else {
            // Only reached from the first load, since a reload sets isUpdateFlow false beforehand;
            // a missing or unparsable value becomes 60 seconds in startResendTimer.
            String resendTimerValue = getIntent().getExtras().getString(AppConstants.RESEND_TIMER);
            startResendTimer(resendTimerValue);
        }
    }

    private void showSnackbar(String string) {
        Snackbar snackBar = Snackbar.make(parentLayout, string, Snackbar.LENGTH_LONG);
        snackBar.show();
    }


    @Override
    public void cancelTimer() {
        if (resendTimer != null)
            resendTimer.cancel();
    }

    @Override
    public void onVerificationResult(String status) {
        String message = MobileNumberUtils.getResponseMessage(status, this, launchScreen);
        showSnackbar(message);
        // Any other status only shows its message and leaves the screen open for another try.
        if (status.equalsIgnoreCase("MOBILE_NUMBER_VERIFIED")) {
            AppPreferences appPreferences = new AppPreferences(AppController.getInstance());
            appPreferences.saveValue("MOBILE", mobileNumber);
            // The screen stays up for 2000 ms, with the snackbar visible, before it clears the
            // shared flags and returns RESULT_OK.
            new android.os.Handler().postDelayed(new Runnable() {
                public void run() {
                    AppConstants.LOYAL_UPDATE_FLAG = false;
                    AppConstants.UPDATE_FLAG = false;
                    AppConstants.MOBILE_VERIFICATION_FLAG = false;
                    setResult(RESULT_OK);
                    finish();
                }
            }, 2000);

        } else if (AppConfig.duplicateMobileCheckEnabled && status.equalsIgnoreCase("MOBILE_NUMBER_CONFIRMATION_REQUIRED")) {
            Intent intent = new Intent(this, DuplicateMobileErrorActivity.class);
            intent.putExtra("MOBILE_NUMBER", mobileNumber);
            startActivityForResult(intent, 101);
        }
    }


    @Override
    public void startResendTimer(String resendTimerValue) {
        // The fallback covers both null and non-numeric input, since parseInt throws on either and
        // the exception is only printed.
        int timeInSeconds = 60;
        try {
            timeInSeconds = Integer.parseInt(resendTimerValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The value is in seconds and ticks are one second apart; for example "90" gives 90000 ms,
        // and the first tick shows "01:30".
        resendTimer = new CountDownTimer(timeInSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                String timerValue = String.format(Locale.ENGLISH, "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                // setText replaces the clickable resend text with plain countdown text, so resend
                // cannot be tapped until onFinish restores the link.
                resendText.setText(getString(R.string.otp_sent_timer, timerValue));
            }

            // Clearing the field marks the timer as gone before the resend link is rebuilt.
            public void onFinish() {
                if (resendTimer != null) {
                    resendTimer.cancel();
                    resendTimer = null;
                }
                showResendLink();
            }
        }.start();
    }

    public void showChangeNumberLink() {
        String wholeText = getString(R.string.click_string, sentText.getText().toString(), getString(R.string.change_otp));
        List<String> loginSubstringList = new ArrayList<>();
        loginSubstringList.add(getString(R.string.change_otp));
        ViewExtensions.setClickableText(sentText, wholeText, loginSubstringList, this, true);
    }


    @Override
    public void onLinkClicked(String value) {
        if (value.equals(getString(R.string.change_otp))) {
            Intent intent = new Intent(this, MobileNumberConfirmationActivity.class);
            // The countdown is stopped so it cannot overwrite the resend text while the number is
            // being changed.
            startActivityForResult(intent, 100);
            cancelTimer();
        } else if (value.equals(getString(R.string.resend_otp))) {
            presenter.resendOtp(mobileNumber, launchScreen);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Closing the confirmation screen, or choosing not now there, ends the whole OTP flow
            // too.
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else if (resultCode == RESULT_OK) {
                // A new number reloads the screen outside update mode, which sends a code to that
                // number at once.
                if (data != null && data.getExtras() != null) {
                    mobileNumber = data.getExtras().getString("MOBILE_NUMBER");
                    isUpdateFlow = false;
                    loadOtpScreen();
                }
            }
        } else if (requestCode == SMS_CONSENT_REQUEST && resultCode == RESULT_OK && data != null) {
            String code = smsReceiver.extractOtp(String.valueOf(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)));
            if (!code.isEmpty()) {
                otpView.setOTP(code);
            }
        } else if (requestCode == 101) {
            // Request 101 is the duplicate-number screen; every result from it, including cancel,
            // is reported to the caller as RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A custom result code, 1201, lets the caller tell the back button apart from the toolbar
        // close, which returns RESULT_CANCELED.
        setResult(1201);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        presenter = new OtpVerificationPresenterImpl(this);
        // Views and links are set up only when a MOBILE_NUMBER extra exists; without it, the
        // layout shows but initViews never runs.
        if (null != getIntent().getExtras() && null != getIntent().getExtras().getString("MOBILE_NUMBER")) {
            mobileNumber = getIntent().getExtras().getString("MOBILE_NUMBER");
            isLoyalUpdateEnabled = getIntent().getExtras().getBoolean("IS_LOYAL_UPDATE_ENABLED");
            if (null != getIntent().getExtras().getString("launchScreen")) {
                launchScreen = getIntent().getExtras().getString("launchScreen");
            } else {
                // launchScreen is always non-null after this, which also sends the toolbar close
                // in onOptionsItemSelected down the delayed branch.
                launchScreen = AppConstants.DEFAULT_LAUNCH_SCREEN;
            }
            if (getIntent().getExtras().getBoolean(AppConstants.UPDATE_FLOW)) {
                // Set only when the extra is true; otherwise it keeps its default of false.
                isUpdateFlow = getIntent().getExtras().getBoolean(AppConstants.UPDATE_FLOW);
            }
            initViews();
            listenForSms();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sign-up and sign-in launches log an unfinished phone attempt; any non-null
                // launchScreen then waits 2000 ms before returning RESULT_CANCELED.
                if (launchScreen != null) {
                    if (launchScreen.equalsIgnoreCase("signUp")) {
                        AnalyticsTracker.trackEvent("user_signUp", "normal_with_phone", "false");
                    }
                    if (launchScreen.equalsIgnoreCase("signIn")) {
                        AnalyticsTracker.trackEvent("user_signIn", "normal_with_phone", "false");
                    }
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }, 2000);
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                // Codes must be exactly 5 characters: for example "123" shows the invalid-code
                // error, "123456" shows the other message, and a null OTP does nothing.
                otp = otpView.getOTP();
                if (otp != null) {
                    if (otp.length() < 5) {
                        otpView.showError(getString(R.string.otp_invalid_code));
                    } else if (otp.length() == 5) {
                        otpView.clearError();
                        presenter.verifyOtp(mobileNumber, otp, isLoyalUpdateEnabled, launchScreen);
                    } else {
                        otpView.showError(getString(R.string.verification_code_invalid));
                    }
                }
                break;
        }
    }

    @Override
    public void onOtpError(String status) {
        // Unlike onVerificationResult, no launchScreen is passed, so the message is chosen from
        // the status alone.
        String message = MobileNumberUtils.getResponseMessage(status, this, null);
        showSnackbar(message);
        status.equalsIgnoreCase("MOBILE_NUMBER_VERIFY_OTP_SENT");
    }

}
