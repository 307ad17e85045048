// Stand-in for MoEngage's report sync trigger points (SDK not served from Maven Central).
package com.moengage.core.internal.data.reports

enum class ReportSyncTriggerPoint {
    USER_IDENTIFIER_SET_OR_UPDATE
}
