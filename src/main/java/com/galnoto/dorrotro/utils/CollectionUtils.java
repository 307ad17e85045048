package com.galnoto.dorrotro.utils;

import java.util.Collection;

/** Checks on collections. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null and for a collection without items. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
