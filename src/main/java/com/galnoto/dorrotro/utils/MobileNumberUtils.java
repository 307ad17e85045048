package com.galnoto.dorrotro.utils;

import android.content.Context;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;

import java.util.HashMap;
import java.util.Map;

/**
 * Mobile numbers of the country the user shops in ({@link AppConfig#country}): its calling code,
 * how many digits follow it, the digits a mobile number starts with, and how numbers are checked,
 * written and shown. The fields with a country code beside them hold the local number only.
 * <p>
 * The validators answer 1 for a valid number, else a code that {@link #getErrorMessage} turns
 * into the text to show.
 */
public final class MobileNumberUtils {

    static final int VALID = 1;
    static final int EMPTY = 2;
    static final int NOT_DIGITS = 3;
    static final int WRONG_LENGTH = 4;
    static final int WRONG_START = 5;

    private static final String OTP_SENT = "MOBILE_NUMBER_VERIFY_OTP_SENT";
    private static final String VERIFIED = "MOBILE_NUMBER_VERIFIED";
    private static final String CONFIRMATION_REQUIRED = "MOBILE_NUMBER_CONFIRMATION_REQUIRED";
    private static final String SIGN_UP = "signUp";

    /** A country's mobile numbers: calling code, local digits, first digits, display groups. */
    private static final class Rule {
        final String code;
        final int length;
        final String starts;
        final int[] groups;

        Rule(String code, int length, String starts, int... groups) {
            this.code = code;
            this.length = length;
            this.starts = starts;
            this.groups = groups;
        }
    }

    private static final Rule UAE = new Rule("971", 9, "5", 2, 3, 4);
    private static final Map<String, Rule> RULES = new HashMap<>();

    static {
        RULES.put("ae", UAE);
        RULES.put("sa", new Rule("966", 9, "5", 2, 3, 4));
        RULES.put("kw", new Rule("965", 8, "569", 4, 4));
        RULES.put("bh", new Rule("973", 8, "36", 4, 4));
        RULES.put("om", new Rule("968", 8, "79", 4, 4));
        RULES.put("qa", new Rule("974", 8, "3567", 4, 4));
        RULES.put("eg", new Rule("20", 10, "1", 2, 4, 4));
        RULES.put("in", new Rule("91", 10, "6789", 5, 5));
    }

    private MobileNumberUtils() {
    }

    /** The rule of the current country; an unknown country has the UAE's. */
    private static Rule rule() {
        Rule rule = AppConfig.country == null ? null : RULES.get(AppConfig.country.toLowerCase());
        return rule != null ? rule : UAE;
    }

    /** The calling code without "+" ("971"). */
    public static String getCountryCode() {
        return rule().code;
    }

    public static String countryCode() {
        return getCountryCode();
    }

    /** Digits of a local number, the length of a field beside the country code. */
    public static int getMaxLength(Context context) {
        return rule().length;
    }

    public static int maxLength(Context context) {
        return getMaxLength(context);
    }

    public static int getMobileMaxLength(Context context) {
        return getMaxLength(context);
    }

    public static int getLocalNumberMaxLength(Context context) {
        return getMaxLength(context);
    }

    /** A field without the country code beside it takes the whole number: "+", code, local digits. */
    public static int getPlainMaxLength(Context context) {
        Rule rule = rule();
        return 1 + rule.code.length() + rule.length;
    }

    /** The shape of a local number: its first digit, then X for each other digit ("5XXXXXXXX"). */
    public static String getHint() {
        Rule rule = rule();
        StringBuilder hint = new StringBuilder().append(rule.starts.charAt(0));
        for (int i = 1; i < rule.length; i++) {
            hint.append('X');
        }
        return hint.toString();
    }

    public static String getHintText() {
        return getHint();
    }

    public static String getMobileHint() {
        return getHint();
    }

    /** A local number: present, digits only (spaces are allowed), of the country's length. */
    public static int validateNumber(String number) {
        String digits = stripSpaces(number);
        if (digits.isEmpty()) {
            return EMPTY;
        }
        if (!digits.matches("[0-9]+")) {
            return NOT_DIGITS;
        }
        return digits.length() == rule().length ? VALID : WRONG_LENGTH;
    }

    /** As {@link #validateNumber}, and the number must start as the country's mobile numbers do. */
    public static int validateNewNumber(String number) {
        int result = validateNumber(number);
        if (result == VALID || result == WRONG_LENGTH) {
            String digits = stripSpaces(number);
            if (rule().starts.indexOf(digits.charAt(0)) < 0) {
                return WRONG_START;
            }
        }
        return result;
    }

    public static int validateMobile(String number) {
        return validateNewNumber(number);
    }

    public static int validationResult(String number) {
        return validateNewNumber(number);
    }

    /** The text for a validator's answer; any other code gets the general one. */
    public static String getErrorMessage(int code, Context context) {
        Context c = context != null ? context : AppController.getInstance();
        Rule rule = rule();
        switch (code) {
            case EMPTY:
                return c.getString(R.string.mobile_number_empty);
            case NOT_DIGITS:
                return c.getString(R.string.mobile_number_digits_only);
            case WRONG_LENGTH:
                return c.getString(R.string.mobile_number_length, rule.length);
            case WRONG_START:
                return c.getString(R.string.mobile_number_start, startsText(rule.starts, c));
            default:
                return getMobileError(c);
        }
    }

    public static String getMobileErrorMessage(int code, Context context) {
        return getErrorMessage(code, context);
    }

    /** The general error: "Please enter a valid 9-digit mobile number". */
    public static String getMobileError(Context context) {
        Context c = context != null ? context : AppController.getInstance();
        return c.getString(R.string.mobile_number_invalid, rule().length);
    }

    public static String errorMessage(Context context) {
        return getMobileError(context);
    }

    /**
     * The text for the server's answer to a mobile verification. A number verified from the sign
     * up (launchScreen "signUp") also says the account is ready.
     */
    public static String getResponseMessage(String status, Context context, String launchScreen) {
        Context c = context != null ? context : AppController.getInstance();
        if (OTP_SENT.equalsIgnoreCase(status)) {
            return c.getString(R.string.mobile_number_otp_sent);
        } else if (VERIFIED.equalsIgnoreCase(status)) {
            return SIGN_UP.equalsIgnoreCase(launchScreen)
                    ? c.getString(R.string.mobile_number_verified_sign_up)
                    : c.getString(R.string.mobile_number_verified);
        } else if (CONFIRMATION_REQUIRED.equalsIgnoreCase(status)) {
            return c.getString(R.string.mobile_number_confirmation_required);
        }
        return c.getString(R.string.mobile_number_verification_failed);
    }

    public static String getMobileVerificationStatusMessage(String status, Context context, String launchScreen) {
        return getResponseMessage(status, context, launchScreen);
    }

    /**
     * A number of the country in its full form, "+971501234567", from any way it is written
     * ("0501234567", "00971 50 123 4567", "501234567"). A number not of the country comes back as
     * given; null stays null.
     */
    public static String normalizeMobileNumber(String number) {
        String local = localNumber(number);
        return local != null ? "+" + rule().code + local : number;
    }

    public static String formatPhoneNumber(String number) {
        return normalizeMobileNumber(number);
    }

    /** The local number alone, for a field beside the country code ("501234567"). */
    public static String formatNumber(String number) {
        String local = localNumber(number);
        return local != null ? local : number;
    }

    /** A number as shown: "+971 50 123 4567". */
    public static String formatMobileNumber(String number) {
        String local = localNumber(number);
        if (local == null) {
            return number;
        }
        Rule rule = rule();
        StringBuilder shown = new StringBuilder("+").append(rule.code);
        int at = 0;
        for (int group : rule.groups) {
            shown.append(' ').append(local, at, at + group);
            at += group;
        }
        return shown.toString();
    }

    public static String formatMobile(String number) {
        return formatMobileNumber(number);
    }

    /** The local digits of a number of the country, or null when it is not one. */
    private static String localNumber(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[\\s()\\-]", "");
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        } else if (digits.startsWith("00")) {
            digits = digits.substring(2);
        }
        if (!digits.matches("[0-9]+")) {
            return null;
        }
        Rule rule = rule();
        if (digits.length() == rule.code.length() + rule.length && digits.startsWith(rule.code)) {
            return digits.substring(rule.code.length());
        }
        if (digits.length() == rule.length + 1 && digits.startsWith("0")) {
            return digits.substring(1);
        }
        return digits.length() == rule.length ? digits : null;
    }

    private static String stripSpaces(String number) {
        return number == null ? "" : number.replaceAll("\\s", "");
    }

    /** "5", or "6, 7, 8 or 9". */
    private static String startsText(String starts, Context context) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < starts.length(); i++) {
            if (i > 0) {
                text.append(i == starts.length() - 1 ? context.getString(R.string.mobile_number_or) : ", ");
            }
            text.append(starts.charAt(i));
        }
        return text.toString();
    }

    /** The validator's answer for a number that passes. */
    public static boolean isValid(int result) {
        return result == VALID;
    }
}
