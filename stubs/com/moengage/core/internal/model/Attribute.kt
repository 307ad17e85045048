// Stand-in for MoEngage's tracked user attribute (SDK not served from Maven Central).
package com.moengage.core.internal.model

data class Attribute(val name: String, val value: Any)
