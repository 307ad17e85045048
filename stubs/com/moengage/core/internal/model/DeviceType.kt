// Stand-in for MoEngage's device types (SDK not served from Maven Central).
package com.moengage.core.internal.model

enum class DeviceType { MOBILE, TABLET, TV }
