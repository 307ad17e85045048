/*
 * Two sync triggers, APP_OPEN and IMMEDIATE. getEntries returns one shared list built once in
 * declaration order.
 */
package com.moengage.inapp.internal.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyncType {
    APP_OPEN,
    IMMEDIATE;

    private static final EnumEntries<SyncType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SyncType> getEntries() {
        return $ENTRIES;
    }
}
