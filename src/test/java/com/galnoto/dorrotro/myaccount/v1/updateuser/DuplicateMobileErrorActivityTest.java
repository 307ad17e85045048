package com.galnoto.dorrotro.myaccount.v1.updateuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DuplicateMobileErrorActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    private static DuplicateMobileErrorActivity open(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuplicateMobileErrorActivity.class).putExtra("MOBILE_NUMBER", number);
        return Robolectric.buildActivity(DuplicateMobileErrorActivity.class, intent).setup().get();
    }

    @Test
    public void takingOverTheVerifiedNumberOpensTheDetails() throws Exception {
        String number = MobileSession.freshNumber();
        MobileSession.verify(MobileSession.newUser("holder"), number);
        String taker = MobileSession.newUser("taker");
        assertEquals("MOBILE_NUMBER_CONFIRMATION_REQUIRED", MobileSession.verify(taker, number).path("status").asText());

        DuplicateMobileErrorActivity screen = open(number);
        assertEquals(number, ((TextView) screen.findViewById(R.id.textPhoneNumber)).getText().toString());
        screen.findViewById(R.id.buttonUpdatePhoneNumber).performClick();
        Intent details = LocalBackend.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(UpdateUserDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("updateDetails", details.getStringExtra("fragToShow"));
        assertEquals("no loyalty account to update", "false", details.getStringExtra("DuplicateMobileUpdate"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAVerifiedCodeTheNumberStaysWhereItIs() throws Exception {
        String number = MobileSession.freshNumber();
        MobileSession.verify(MobileSession.newUser("holder"), number);
        MobileSession.newUser("taker");

        DuplicateMobileErrorActivity screen = open(number);
        screen.findViewById(R.id.buttonUpdatePhoneNumber).performClick();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
