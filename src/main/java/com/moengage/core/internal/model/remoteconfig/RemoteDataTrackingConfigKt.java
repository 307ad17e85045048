/*
 * Builds a default RemoteDataTrackingConfig from fixed values.
 */
package com.moengage.core.internal.model.remoteconfig;

import com.moengage.core.internal.remoteconfig.RemoteConfigDefaultKt;

import java.util.HashSet;

import kotlin.collections.SetsKt;

public final class RemoteDataTrackingConfigKt {

    public static final RemoteDataTrackingConfig getDefaultRemoteDataTrackingConfig() {
        // Each call creates new HashSets, so a caller that changes one default's sets never
        // affects another. The flush-events set is a copy of the shared default list, while the
        // last argument is Kotlin's immutable empty set.
        return new RemoteDataTrackingConfig(
                1800000L,
                60L,
                30,
                new HashSet<>(),
                new HashSet<>(RemoteConfigDefaultKt.getDEFAULT_FLUSH_EVENTS()),
                43200L,
                new HashSet<>(),
                new HashSet<String>(),
                true,
                new HashSet<String>(),
                43200L,
                1000,
                false,
                3L,
                SetsKt.emptySet());
    }
}
