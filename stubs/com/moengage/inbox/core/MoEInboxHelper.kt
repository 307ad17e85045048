// Stand-in for MoEngage's inbox (SDK not served from Maven Central; the inbox's server cannot be
// had): each app id's messages, kept as JSON in shared preferences; saveMessage takes a received one.
package com.moengage.inbox.core

import android.content.Context
import com.moengage.core.model.AccountMeta
import com.moengage.inbox.core.model.InboxData
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.UnClickedCountData
import org.json.JSONArray
import org.json.JSONObject

class MoEInboxHelper private constructor() {

    private fun read(context: Context, appId: String): List<InboxMessage> {
        val array = JSONArray(preferences(context, appId).getString("messages", "[]"))
        return (0 until array.length()).map {
            val json = array.getJSONObject(it)
            InboxMessage(json.getLong("id"), json.getString("campaignId"), json.getString("tag"),
                json.getBoolean("isClicked"), json.getString("title"), json.getString("message"))
        }
    }

    private fun write(context: Context, appId: String, messages: List<InboxMessage>) {
        val array = JSONArray()
        messages.forEach {
            array.put(JSONObject().put("id", it.id).put("campaignId", it.campaignId).put("tag", it.tag)
                .put("isClicked", it.isClicked).put("title", it.title).put("message", it.message))
        }
        preferences(context, appId).edit().putString("messages", array.toString()).apply()
    }

    private fun preferences(context: Context, appId: String) =
        context.getSharedPreferences("moe_inbox_$appId", Context.MODE_PRIVATE)

    @Synchronized
    fun saveMessage(context: Context, message: InboxMessage, appId: String) {
        write(context, appId, read(context, appId).filter { it.id != message.id } + message)
    }

    fun fetchAllMessages(context: Context, appId: String): InboxData =
        InboxData(AccountMeta(appId), read(context, appId))

    fun getUnClickedMessagesCount(context: Context, appId: String): UnClickedCountData =
        UnClickedCountData(AccountMeta(appId), read(context, appId).count { !it.isClicked }.toLong())

    @Synchronized
    fun trackMessageClicked(context: Context, message: InboxMessage, appId: String) {
        write(context, appId, read(context, appId).map { if (it.id == message.id) it.copy(isClicked = true) else it })
    }

    @Synchronized
    fun deleteMessage(context: Context, message: InboxMessage, appId: String) {
        write(context, appId, read(context, appId).filter { it.id != message.id })
    }

    companion object {
        private val instance = MoEInboxHelper()

        @JvmStatic
        fun getInstance(): MoEInboxHelper = instance
    }
}
