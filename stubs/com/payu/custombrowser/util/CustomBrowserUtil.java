// Stand-in for PayU's Custom Browser utilities (in.payu:payu-custom-browser, not served): the
// value conversions the config parser and its validator use.
package com.payu.custombrowser.util;

public class CustomBrowserUtil {

    /** The value as text; null stays null. */
    public static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** The text as a whole number, or 0 when it is none. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
