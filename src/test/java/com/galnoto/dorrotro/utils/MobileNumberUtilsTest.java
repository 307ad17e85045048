package com.galnoto.dorrotro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galnoto.dorrotro.application.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MobileNumberUtilsTest {

    @After
    public void backToUae() {
        AppConfig.country = "ae";
    }

    @Test
    public void numbersAreCheckedByTheCountrysLengthAndFirstDigits() {
        AppConfig.country = "ae";
        assertEquals("971", MobileNumberUtils.getCountryCode());
        assertEquals(9, MobileNumberUtils.getMaxLength(null));
        assertEquals("5XXXXXXXX", MobileNumberUtils.getHint());
        assertEquals(1, MobileNumberUtils.validateNewNumber("50 123 4567"));
        assertEquals("old rule: length only", 1, MobileNumberUtils.validateNumber("401234567"));
        int wrongStart = MobileNumberUtils.validateNewNumber("401234567");
        assertEquals("A mobile number starts with 5", MobileNumberUtils.getErrorMessage(wrongStart, null));
        assertEquals("Please enter a 9-digit mobile number",
                MobileNumberUtils.getErrorMessage(MobileNumberUtils.validateNumber("5012345"), null));
        assertNotEquals(1, MobileNumberUtils.validateNumber("50123456a"));

        AppConfig.country = "in";
        assertEquals(10, MobileNumberUtils.getMaxLength(null));
        assertEquals(1, MobileNumberUtils.validateMobile("9876543210"));
        assertEquals("A mobile number starts with 6, 7, 8 or 9",
                MobileNumberUtils.getErrorMessage(MobileNumberUtils.validateMobile("5876543210"), null));

        AppConfig.country = "kw";
        assertEquals(1, MobileNumberUtils.validateNewNumber("65012345"));
        assertEquals("+965 and 8 digits", 12, MobileNumberUtils.getPlainMaxLength(null));
    }

    @Test
    public void numbersAreWrittenFullShownGroupedAndTypedLocal() {
        AppConfig.country = "ae";
        assertEquals("+971501234567", MobileNumberUtils.formatPhoneNumber("050 123 4567"));
        assertEquals("+971501234567", MobileNumberUtils.normalizeMobileNumber("00971-50-1234567"));
        assertEquals("+971 50 123 4567", MobileNumberUtils.formatMobileNumber("971501234567"));
        assertEquals("501234567", MobileNumberUtils.formatNumber("+971 50 123 4567"));
        assertEquals("not this country's: as given", "+44 7700 900123", MobileNumberUtils.formatMobile("+44 7700 900123"));

        AppConfig.country = "in";
        assertEquals("+91 98765 43210", MobileNumberUtils.formatMobileNumber("09876543210"));
    }

    @Test
    public void watchersShowWrongNumbersAndKeepCardNumbersToDigits() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        TextView error = new TextView(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new MobileNumberWatcher(field, error, null));
        field.setText("5012");
        assertEquals("still typing", "", error.getText().toString());
        field.setText("4012");
        assertEquals("A mobile number starts with 5", error.getText().toString());
        field.setText("50");
        assertEquals("", error.getText().toString());

        EditText card = new EditText(RuntimeEnvironment.getApplication());
        card.addTextChangedListener(new DigitLimitTextWatcher(card, 4));
        card.setText("1234-5678 90");
        Editable text = card.getText();
        assertEquals("1234567890", text.toString());
        DigitLimitTextWatcher.BlockGap[] gaps = text.getSpans(0, text.length(), DigitLimitTextWatcher.BlockGap.class);
        int[] starts = new int[gaps.length];
        for (int i = 0; i < gaps.length; i++) {
            starts[i] = text.getSpanStart(gaps[i]);
        }
        Arrays.sort(starts);
        assertArrayEquals("a gap after the 4th and the 8th digit", new int[]{3, 7}, starts);
    }
}
