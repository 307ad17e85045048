// Stand-in for MoEngage's inbox models (SDK not served from Maven Central).
package com.moengage.inbox.core.model

import com.moengage.core.model.AccountMeta
import com.moengage.core.model.BaseData

data class InboxMessage(
    val id: Long,
    val campaignId: String,
    val tag: String,
    val isClicked: Boolean,
    val title: String,
    val message: String
)

class InboxData(accountMeta: AccountMeta, val messages: List<InboxMessage>) : BaseData(accountMeta)
