package com.moengage.inbox.core.internal

import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The core's inbox hooks: a data wipe per SDK instance and the module report. */
@RunWith(RobolectricTestRunner::class)
class InboxHandlerImplTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inbox = MoEInboxHelper.getInstance()

    private fun message(id: Long) = InboxMessage(id, "c$id", "general", false, "Sale", "Up to 50% off")

    @Test
    fun clearDataDeletesOnlyThatInstancesMessages() {
        inbox.saveMessage(context, message(1), "inbox-a")
        inbox.saveMessage(context, message(2), "inbox-b")

        InboxHandlerImpl().clearData(context, SdkInstance(InstanceMeta("inbox-a")))

        assertEquals(0, inbox.fetchAllMessages(context, "inbox-a").messages.size)
        assertEquals(listOf(message(2)), inbox.fetchAllMessages(context, "inbox-b").messages)
        assertEquals(listOf(ModuleInfo("inbox-core", "3.3.0")), InboxHandlerImpl().getModuleInfo())
    }
}
