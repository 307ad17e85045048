package com.galnoto.dorrotro.moblienumberverification.presenter;

import static org.junit.Assert.assertEquals;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.authentication.AuthInteractor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The mobile-number update screen's presenter against the stand-in backend (the screen waits for the OTP screen). */
@RunWith(RobolectricTestRunner.class)
public class MobileNumberUpdatePresenterImplTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    private static String submit(String mobileNumber) throws InterruptedException {
        AtomicReference<String> status = new AtomicReference<>();
        new MobileNumberUpdatePresenterImpl(status::set).submitMobileNumber(mobileNumber);
        return LocalBackend.await(status::get);
    }

    @Test
    public void aSignedInShopperIsSentACodeForTheNewNumber() throws Exception {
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

        assertEquals("MOBILE_NUMBER_VERIFY_OTP_SENT", submit("+971501112233"));
    }

    @Test
    public void withoutASignInTheRequestFails() throws Exception {
        assertEquals("error", submit("+971501112233"));
    }
}
