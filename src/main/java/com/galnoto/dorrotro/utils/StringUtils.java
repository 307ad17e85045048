package com.galnoto.dorrotro.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * Text as the screens show it and as the trackers name pages.
 * Checks of the device's state that screens make before they use it.
 */
public final class StringUtils {

    /** Digits of a card number shown together. */
    private static final int CARD_GROUP = 4;

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The parts that are not empty, with the separator between them. */
    public static String join(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (!isEmpty(part)) {
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(part);
            }
        }
        return joined.toString();
    }

    /** The parts one after another; a null part adds nothing. */
    public static String concat(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }

    /** The words of text built from values that may be missing: no "null" words, single blanks, no blank at the ends. */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("(^|\\s)null(?=\\s|$)", " ").replaceAll("\\s+", " ").trim();
    }

    public static String capitalize(String text) {
        if (isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /** A URL part with its %-escapes and '+' decoded; the part as it is where it is no valid escape. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** A card number in groups of four digits ("1234 5678 9012"); blanks it had are dropped first. */
    public static String formatCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        String digits = cardNumber.replaceAll("\\s", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i += CARD_GROUP) {
            if (i > 0) {
                formatted.append(' ');
            }
            formatted.append(digits, i, Math.min(i + CARD_GROUP, digits.length()));
        }
        return formatted.toString();
    }

    /** The text in that colour, size (pixels) and Typeface style (Typeface.BOLD, ...). */
    public static SpannableString getStyledText(String text, int color, int textSizePx, int typefaceStyle) {
        SpannableString styled = new SpannableString(text == null ? "" : text);
        int end = styled.length();
        styled.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styled.setSpan(new AbsoluteSizeSpan(textSizePx), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (typefaceStyle != Typeface.NORMAL) {
            styled.setSpan(new StyleSpan(typefaceStyle), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    /** A page's name as a screen name: its words apart ("CategoryPage" is "Category Page"). */
    public static String toScreenName(String pageName) {
        return pageName == null ? "" : pageName.replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ");
    }

    /** A page's name as a tracking key: its words in lower case, joined by '_' ("CategoryPage" is "category_page"). */
    public static String getPageKey(String pageName) {
        return toScreenName(pageName).trim().replace(' ', '_').toLowerCase(Locale.ROOT);
    }

    /** Whether the app may use the device's location (coarse or fine). */
    public static boolean isLocationEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** True where the text has more than white space. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** True where the text is an e-mail address. */
    public static boolean isValidEmail(CharSequence text) {
        return text != null && android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** Whether the text is null or holds only blanks. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
