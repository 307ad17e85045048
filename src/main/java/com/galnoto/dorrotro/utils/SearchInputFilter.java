package com.galnoto.dorrotro.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps out of the search box the characters a search may not hold: letters (Latin or Arabic),
 * digits, spaces, '%', '&' and '-' pass; others are dropped as they are typed or pasted.
 */
public class SearchInputFilter implements InputFilter {

    private static final Pattern ALLOWED = Pattern.compile("[ a-zA-Z0-9%&\\-\\p{InArabic}]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (ALLOWED.matcher(String.valueOf(c)).matches()) {
                kept.append(c);
            } else {
                dropped = true;
            }
        }
        return dropped ? kept.toString() : null;
    }
}
