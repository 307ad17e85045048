package com.galnoto.dorrotro.bx2.authentication.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.backend.StandInBackend;
import com.galnoto.dorrotro.helpers.OtpView;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.moblienumberverification.view.OtpVerificationActivity;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SmsBroadcastReceiverTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    /** The code screen for a fresh account's new number, once its code is sent. */
    private static OtpVerificationActivity waitingScreen() throws Exception {
        String uid = MobileSession.newUser("sms");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpVerificationActivity.class)
                .putExtra("MOBILE_NUMBER", MobileSession.freshNumber());
        OtpVerificationActivity screen = Robolectric.buildActivity(OtpVerificationActivity.class, intent).setup().get();
        LocalBackend.await(() -> sent(uid));
        return screen;
    }

    private static String sent(String uid) {
        try {
            return StandInBackend.shared().mobileCode(uid);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Play services' broadcast of a received SMS, then the user's consent to read it. */
    private static void receive(OtpVerificationActivity screen, String message) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(consent.getAction(), asked.intent.getAction());
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
    }

    @Test
    public void anSmsWithACodeFillsTheWaitingCodeField() throws Exception {
        OtpVerificationActivity screen = waitingScreen();
        receive(screen, "Your verification code is 48213. It expires in 10 minutes.");
        assertEquals("48213", ((OtpView) screen.findViewById(R.id.otp_layout)).getOTP());
    }

    @Test
    public void anSmsWithoutACodeLeavesTheFieldAsItWas() throws Exception {
        OtpVerificationActivity screen = waitingScreen();
        receive(screen, "Welcome to the shop!");
        assertEquals("", ((OtpView) screen.findViewById(R.id.otp_layout)).getOTP());
    }
}
