// Stand-in for MoEngage's remote config of an SDK instance (SDK not served from Maven Central).
package com.moengage.core.internal.model.remoteconfig

class RemoteConfig(val dataTrackingConfig: RemoteDataTrackingConfig = RemoteDataTrackingConfig())
