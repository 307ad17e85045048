package com.galnoto.dorrotro.moblienumberverification.presenter;

import static org.junit.Assert.assertEquals;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.backend.StandInBackend;
import com.galnoto.dorrotro.bx2.authentication.AuthInteractor;
import com.galnoto.dorrotro.moblienumberverification.contract.OtpVerificationView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** The code-entry screen's presenter against the stand-in backend (the screen waits for DuplicateMobileErrorActivity). */
@RunWith(RobolectricTestRunner.class)
public class OtpVerificationPresenterImplTest {

    /** What the fake view was last told, by method name. */
    private final Map<String, String> told = new ConcurrentHashMap<>();
    private final OtpVerificationPresenterImpl presenter = new OtpVerificationPresenterImpl(new OtpVerificationView() {
        @Override
        public void cancelTimer() {
            told.put("cancelTimer", "");
        }

        @Override
        public void onVerificationResult(String status) {
            told.put("onVerificationResult", status);
        }

        @Override
        public void startResendTimer(String resendTimerValue) {
            told.put("startResendTimer", resendTimerValue);
        }

        @Override
        public void onOtpError(String status) {
            told.put("onOtpError", status);
        }
    });

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Before
    public void signIn() throws Exception {
        AtomicReference<String> signedIn = new AtomicReference<>();
        new AuthInteractor(AppController.getInstance()).signIn("amira@example.com", "secret1", new AuthInteractor.Callback() {
            @Override
            public void onSignedIn(String email) {
                signedIn.set(email);
            }

            @Override
            public void onFailed(int statusCode, String message) {
                signedIn.set("failed " + statusCode);
            }
        });
        assertEquals("amira@example.com", LocalBackend.await(signedIn::get));
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    private String sendAndVerify(String mobileNumber, String otp) throws Exception {
        presenter.resendOtp(mobileNumber, "signIn");
        assertEquals("60", LocalBackend.await(() -> told.get("startResendTimer")));
        assertEquals("MOBILE_NUMBER_VERIFY_OTP_SENT", told.get("onOtpError"));
        presenter.verifyOtp(mobileNumber, otp != null ? otp : StandInBackend.shared().pendingMobileOtp("amira@example.com"),
                false, "signIn");
        return LocalBackend.await(() -> told.get("onVerificationResult"));
    }

    @Test
    public void theCodeSentVerifiesTheNewNumber() throws Exception {
        assertEquals("MOBILE_NUMBER_VERIFIED", sendAndVerify("+971501112244", null));
    }

    @Test
    public void aNumberAnotherAccountHasAsksForConfirmation() throws Exception {
        assertEquals("MOBILE_NUMBER_CONFIRMATION_REQUIRED", sendAndVerify("+971509876543", null));
    }

    @Test
    public void aWrongCodeFails() throws Exception {
        assertEquals("error", sendAndVerify("+971501112255", "00000x"));
    }
}
