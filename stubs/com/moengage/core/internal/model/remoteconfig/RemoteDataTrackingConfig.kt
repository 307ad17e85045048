// Stand-in for MoEngage's remote data tracking config (SDK not served from Maven Central): the user
// attribute names that the dashboard marks as identities.
package com.moengage.core.internal.model.remoteconfig

class RemoteDataTrackingConfig(val identities: Set<String> = emptySet())
