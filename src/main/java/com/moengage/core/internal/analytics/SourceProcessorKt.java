/*
 * Lists the parameter names accepted for each traffic-source attribute. Each list pairs the
 * utm_-prefixed name with a bare name, for example utm_source and source.
 */
package com.moengage.core.internal.analytics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SourceProcessorKt {
    static final List<String> sourceKeys = CollectionsKt.listOf("utm_source", "source");
    static final List<String> campaignNameKeys = CollectionsKt.listOf("utm_campaign", "campaign");
    static final List<String> mediumKeys = CollectionsKt.listOf("utm_medium", "medium");
    static final List<String> campaignIdKeys = CollectionsKt.listOf("utm_id", "id");
    static final List<String> contentKeys = CollectionsKt.listOf("utm_content", "content");
    static final List<String> termKeys = CollectionsKt.listOf("utm_term", "term");
}
