package com.galnoto.dorrotro.moblienumberverification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MobileNumberConfirmationActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Test
    public void aValidNumberGoesBackWithItsCountryCodeAWrongOneStays() {
        AppConfig.country = "ae";
        AppConfig.useNewMobileValidation = true;
        MobileNumberConfirmationActivity screen = Robolectric.buildActivity(MobileNumberConfirmationActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.txt_mobile_number);
        TextView error = screen.findViewById(R.id.txt_show_error);
        assertEquals("+971", ((TextView) screen.findViewById(R.id.txt_country_code)).getText().toString());

        number.setText("40123");
        assertEquals("seen while typing", "A mobile number starts with 5", error.getText().toString());
        number.setText("50123");
        screen.findViewById(R.id.button_get_verification_code).performClick();
        assertEquals("Please enter a 9-digit mobile number", error.getText().toString());
        assertFalse(screen.isFinishing());

        number.setText("501234567");
        screen.findViewById(R.id.button_get_verification_code).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("+971501234567", shadow.getResultIntent().getStringExtra("MOBILE_NUMBER"));
        AppConfig.useNewMobileValidation = false;
    }
}
