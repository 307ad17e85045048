package com.galnoto.dorrotro.moblienumberverification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.backend.StandInBackend;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.helpers.OtpView;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.v1.updateuser.DuplicateMobileErrorActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OtpVerificationActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
        AppConfig.duplicateMobileCheckEnabled = false;
    }

    private static OtpVerificationActivity open(String uid, String number) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpVerificationActivity.class).putExtra("MOBILE_NUMBER", number);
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

    private static void enter(OtpVerificationActivity screen, String code) {
        OtpView otp = screen.findViewById(R.id.otp_layout);
        for (int i = 0; i < otp.getChildCount(); i++) {
            ((EditText) otp.getChildAt(i)).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
        screen.findViewById(R.id.button_confirm).performClick();
    }

    @Test
    public void theSentCodeVerifiesTheNumberAShortOneIsRefused() throws Exception {
        String uid = MobileSession.newUser("otp");
        String number = MobileSession.freshNumber();
        OtpVerificationActivity screen = open(uid, number);
        String code = sent(uid);

        enter(screen, "123");
        EditText first = (EditText) ((OtpView) screen.findViewById(R.id.otp_layout)).getChildAt(0);
        assertEquals(screen.getString(R.string.otp_invalid_code), String.valueOf(first.getError()));
        assertEquals("no verification asked", code, sent(uid));

        enter(screen, code);
        LocalBackend.await(() -> sent(uid) == null ? Boolean.TRUE : null);
        // the backend's answer reaches the screen a moment later; it closes 2 s after the success shows
        LocalBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.isFinishing() ? Boolean.TRUE : null;
        });
        assertNull(first.getError());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(number, new AppPreferences(screen).getString("MOBILE"));
    }

    @Test
    public void aNumberOfAnotherAccountOpensTheDuplicateScreen() throws Exception {
        String number = MobileSession.freshNumber();
        MobileSession.verify(MobileSession.newUser("holder"), number);
        AppConfig.duplicateMobileCheckEnabled = true;
        String uid = MobileSession.newUser("taker");
        OtpVerificationActivity screen = open(uid, number);

        enter(screen, sent(uid));
        Intent next = LocalBackend.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(DuplicateMobileErrorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(number, next.getStringExtra("MOBILE_NUMBER"));
        assertFalse(screen.isFinishing());
    }
}
