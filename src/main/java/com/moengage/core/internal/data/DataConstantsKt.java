/*
 * Defines the short backend keys for standard user attributes and a lookup from attribute names to
 * those keys. The getter hands out the single map built when the class loads, so every caller sees
 * the same nine entries.
 */
package com.moengage.core.internal.data;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class DataConstantsKt {

    /**
     * These public constants let other code use the backend keys directly, and the mapper below
     * reuses them so both stay in step.
     */
    public static final String USER_ATTRIBUTE_BACKEND_NAME_EMAIL = "u_em";

    public static final String USER_ATTRIBUTE_BACKEND_NAME_FIRST_NAME = "u_fn";

    public static final String USER_ATTRIBUTE_BACKEND_NAME_GENDER = "u_gd";

    public static final String USER_ATTRIBUTE_BACKEND_NAME_LAST_NAME = "u_ln";

    public static final String USER_ATTRIBUTE_BACKEND_NAME_LOCATION = "geo";

    public static final String USER_ATTRIBUTE_BACKEND_NAME_MOBILE = "u_mb";

    public static final String USER_ATTRIBUTE_BACKEND_NAME_BIRTHDAY = "u_bd";

    public static final String USER_ATTRIBUTE_BACKEND_NAME_USERNAME = "u_n";

    /**
     * Keys are attribute names and values are backend keys; for example, USER_ATTRIBUTE_USER_EMAIL
     * maps to u_em. Names absent here have no entry, so a lookup for them returns null.
     */
    private static final Map<String, String> BACKEND_NAME_MAPPER = MapsKt.mapOf(
            // id
            TuplesKt.to("USER_ATTRIBUTE_UNIQUE_ID", "uid"),
            // email
            TuplesKt.to("USER_ATTRIBUTE_USER_EMAIL", USER_ATTRIBUTE_BACKEND_NAME_EMAIL),
            // gender
            TuplesKt.to("USER_ATTRIBUTE_USER_GENDER", USER_ATTRIBUTE_BACKEND_NAME_GENDER),
            // username
            TuplesKt.to("USER_ATTRIBUTE_USER_NAME", USER_ATTRIBUTE_BACKEND_NAME_USERNAME),
            // first_name
            TuplesKt.to("USER_ATTRIBUTE_USER_FIRST_NAME", USER_ATTRIBUTE_BACKEND_NAME_FIRST_NAME),
            // last_name
            TuplesKt.to("USER_ATTRIBUTE_USER_LAST_NAME", USER_ATTRIBUTE_BACKEND_NAME_LAST_NAME),
            // mobile
            TuplesKt.to("USER_ATTRIBUTE_USER_MOBILE", USER_ATTRIBUTE_BACKEND_NAME_MOBILE),
            // birthday
            TuplesKt.to("USER_ATTRIBUTE_USER_BDAY", USER_ATTRIBUTE_BACKEND_NAME_BIRTHDAY),
            // location
            TuplesKt.to("last_known_location", USER_ATTRIBUTE_BACKEND_NAME_LOCATION));

    public static final Map<String, String> getBACKEND_NAME_MAPPER() {
        return BACKEND_NAME_MAPPER;
    }
}
