// Stand-in for MoEngage's remote data tracking config (SDK not served from Maven Central): the user
// attribute names that the dashboard marks as identities. The 15-value form takes the full config,
// of which the stand-in keeps the identities (its last value).
package com.moengage.core.internal.model.remoteconfig

class RemoteDataTrackingConfig(val identities: Set<String> = emptySet()) {

    @Suppress("UNUSED_PARAMETER")
    constructor(
        value1: Long, value2: Long, value3: Int, set1: Set<String>, set2: Set<String>, value6: Long,
        set3: Set<String>, set4: Set<String>, flag1: Boolean, set5: Set<String>, value11: Long,
        value12: Int, flag2: Boolean, value14: Long, identities: Set<String>
    ) : this(identities)
}
