package com.galnoto.dorrotro.utils;

import java.util.Collection;

/**
 * Null-safe checks of lists and other collections.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isNullOrEmpty(collection);
    }
}
