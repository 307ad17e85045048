// Stand-in for MoEngage's in-session attributes (SDK not served from Maven Central): the visit's
// type, day, time and the session's source.
package com.moengage.core.internal.model

enum class VisitType { NEW, RETURNING }

data class InSessionAttributes(
    val visitType: VisitType,
    val day: String,
    val time: String,
    val source: String?
)
