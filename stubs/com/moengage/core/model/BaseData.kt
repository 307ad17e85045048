// Stand-in for MoEngage's public result base (SDK not served from Maven Central).
package com.moengage.core.model

open class BaseData(val accountMeta: AccountMeta)
