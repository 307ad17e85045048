package com.galnoto.dorrotro.components;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Filters typed characters by a regular expression that each character is matched against:
 * type 1 keeps only the matching characters, type 2 drops them; any other type, or no
 * expression, keeps everything.
 */
public class TextInputFilter implements InputFilter {

    public static final int ALLOW = 1;
    public static final int BLOCK = 2;

    private final int filterType;
    private final Pattern pattern;

    private TextInputFilter(int filterType, String filterValue) {
        this.filterType = filterType;
        this.pattern = TextUtils.isEmpty(filterValue) ? null : Pattern.compile(filterValue);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (pattern == null || (filterType != ALLOW && filterType != BLOCK)) {
            return null;
        }
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean matches = pattern.matcher(String.valueOf(c)).matches();
            if (matches == (filterType == ALLOW)) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }

    public static class TextInputFilterBuilder {
        private int filterType;
        private String filterValue;

        public TextInputFilterBuilder filterType(int filterType) {
            this.filterType = filterType;
            return this;
        }

        public TextInputFilterBuilder filterValue(String filterValue) {
            this.filterValue = filterValue;
            return this;
        }

        public TextInputFilter build() {
            return new TextInputFilter(filterType, filterValue);
        }
    }
}
