// Stand-in for MoEngage's time helpers (SDK not served from Maven Central): the device's current day
// of the week (e.g. MONDAY) and time of day (HH:mm), in its own time zone.
package com.moengage.core.internal.utils

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun getDayOfTheWeek(): String = LocalDateTime.now().dayOfWeek.name

fun getTimeOfTheDay(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
