// Stand-in for the MoEngage plugin bridge's inbox payload reader (SDK not served from Maven
// Central): a bridge's message JSON ({"accountMeta": {"appId"}, "data": message}) as the inbox
// message and its app.
package com.moengage.plugin.base.inbox.internal

import com.moengage.inbox.core.model.InboxMessage
import com.moengage.plugin.base.inbox.internal.model.MessageData
import com.moengage.plugin.base.internal.instanceMetaFromJson
import org.json.JSONObject

internal class PayloadTransformer {

    fun inboxMessageFromJson(json: JSONObject): MessageData {
        val data = json.getJSONObject("data")
        val text = data.optJSONObject("text") ?: JSONObject()
        return MessageData(
            json.instanceMetaFromJson(),
            InboxMessage(data.getLong("id"), data.getString("campaignId"), data.optString("tag"),
                data.optBoolean("isClicked"), text.optString("title"), text.optString("message"))
        )
    }
}
