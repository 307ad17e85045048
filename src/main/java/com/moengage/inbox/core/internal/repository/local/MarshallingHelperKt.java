/*
 * Fixed zero-based cursor column positions for reading a stored inbox message. They only hold if
 * the query returns its columns in exactly this order, from id at 0 to campaign id at 6.
 */
package com.moengage.inbox.core.internal.repository.local;

public final class MarshallingHelperKt {
    // column index of the message in cursor object
    private static final int COLUMN_INDEX_ID = 0;

    private static final int COLUMN_INDEX_GTIME = 1;

    private static final int COLUMN_INDEX_MSG_DETAILS = 2;

    private static final int COLUMN_INDEX_MSG_CLICKED = 3;

    private static final int COLUMN_INDEX_MSG_TTL = 4;

    private static final int COLUMN_INDEX_MSG_TAG = 5;

    private static final int COLUMN_INDEX_MSG_CAMPAIGN_ID = 6;
}
