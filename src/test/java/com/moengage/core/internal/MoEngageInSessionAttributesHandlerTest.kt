package com.moengage.core.internal

import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.VisitType
import com.moengage.core.internal.model.analytics.TrafficSource
import com.moengage.core.internal.model.analytics.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.DayOfWeek

/** The in-session attributes of a visit: new or returning, day, time and the session's source. */
@RunWith(RobolectricTestRunner::class)
class MoEngageInSessionAttributesHandlerTest {

    @Test
    fun firstVisitIsNewAndLaterOnesReturnWithTheSessionSource() {
        val context = RuntimeEnvironment.getApplication()
        val sdk = SdkInstance(InstanceMeta("app-session"))
        val handler = MoEngageInSessionAttributesHandler(sdk)

        val first = handler.getInSessionAttributes(context)
        assertEquals(VisitType.NEW, first.visitType)
        assertNull(first.source)
        DayOfWeek.valueOf(first.day)
        assertEquals(true, Regex("\\d\\d:\\d\\d").matches(first.time))

        CoreInstanceProvider.getAnalyticsHandlerForInstance(context, sdk)
            .onSessionStart(UserSession("s1", "2024-05-10T10:00:00Z", TrafficSource(source = "newsletter")))
        val later = handler.getInSessionAttributes(context)
        assertEquals(VisitType.RETURNING, later.visitType)
        assertEquals("newsletter", later.source)
    }
}
