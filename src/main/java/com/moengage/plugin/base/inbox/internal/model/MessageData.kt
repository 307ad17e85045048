/*
 * Pairs an InboxMessage with the InstanceMeta it is handled under.
 */
package com.moengage.plugin.base.inbox.internal.model

import com.moengage.inbox.core.model.InboxMessage
import com.moengage.plugin.base.internal.model.InstanceMeta

internal class MessageData(
    val instanceMeta: InstanceMeta,
    val inboxMessage: InboxMessage
)
