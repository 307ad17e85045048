// Stand-in for MoEngage's module info (SDK not served from Maven Central): an integrated module's
// name and version.
package com.moengage.core.internal.model

data class ModuleInfo(val name: String, val version: String)
