/*
 * Decides whether a traffic source carries any attribution data at all.
 */
package com.moengage.core.internal.model.analytics;

public final class TrafficSourceKt {

    public static final boolean isEmpty(TrafficSource source) {
        if (source == null) return true;
        // A null source counts as empty. Otherwise all six text fields must be null or zero-length
        // and extras must be empty, so a lone term of x makes the source non-empty.
        return isNullOrEmpty(source.getSource()) && isNullOrEmpty(source.getMedium())
                && isNullOrEmpty(source.getCampaignName()) && isNullOrEmpty(source.getCampaignId())
                && isNullOrEmpty(source.getContent()) && isNullOrEmpty(source.getTerm())
                && source.getExtras().isEmpty();
    }

    private static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
