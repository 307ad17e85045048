/*
 * Forwards inbox requests from a plugin bridge to MoEInboxHelper. Each operation has a String
 * overload and a JSONObject overload. The String overload rejects blank input, parses the rest
 * with JSONObject and delegates. The JSONObject overload reads the instance meta to get the appId,
 * then calls the inbox helper for that app. Every method catches Throwable, logs it and either
 * returns nothing or returns null, so callers never see an exception.
 */
package com.moengage.plugin.base.inbox.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxData
import com.moengage.plugin.base.internal.instanceMetaFromJson
import org.json.JSONObject

class InboxPluginHelper {

    private val tag = "MoEInboxPlugin_4.2.0_InboxHelper"

    /**
     * Shared by the click and delete paths to turn a message JSON into the inbox message plus its
     * instance meta.
     */
    private val payloadTransformer = PayloadTransformer()

    fun trackMessageClicked(context: Context, messagePayload: String) {
        try {
            logger.log { "$tag trackMessageClicked() : Payload $messagePayload" }
            // A blank payload is logged and dropped before parsing, so no JSONObject is built from
            // empty text.
            if (messagePayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag trackMessageClicked() : Payload Empty." }
                return
            }
            // Malformed JSON makes the JSONObject constructor throw JSONException, which the catch
            // below logs.
            trackMessageClicked(context, JSONObject(messagePayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag trackMessageClicked() : " }
        }
    }

    /**
     * Returns null for blank, unparsable or failed input, and otherwise returns the request JSON
     * with the count added.
     */
    fun getUnClickedMessagesCount(context: Context, countPayload: String): String? {
        try {
            logger.log { "$tag getUnClickedMessagesCount() : $countPayload" }
            if (countPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag getUnClickedMessagesCount() : Payload empty." }
                return null
            }
            return getUnClickedMessagesCount(context, JSONObject(countPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag getUnClickedMessagesCount() " }
            return null
        }
    }

    fun deleteMessage(context: Context, messagePayload: String) {
        try {
            logger.log { "$tag deleteMessage() : Payload: $messagePayload" }
            if (messagePayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag deleteMessage() : Payload is empty." }
                return
            }
            deleteMessage(context, JSONObject(messagePayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag deleteMessage() : " }
        }
    }

    fun fetchAllMessages(context: Context, fetchPayload: String): InboxData? {
        try {
            logger.log { "$tag fetchAllMessages() : Payload: $fetchPayload" }
            if (fetchPayload.isBlank()) {
                logger.log(LogLevel.ERROR) { "$tag fetchAllMessages() : Payload Empty" }
                return null
            }
            return fetchAllMessages(context, JSONObject(fetchPayload))
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag fetchAllMessages() " }
            return null
        }
    }

    /**
     * Records the click against the app whose appId is in the payload's instance meta.
     */
    fun trackMessageClicked(context: Context, messageJson: JSONObject) {
        try {
            logger.log { "$tag trackMessageClicked() : $messageJson" }
            val messageWithMeta = payloadTransformer.inboxMessageFromJson(messageJson)
            MoEInboxHelper.getInstance().trackMessageClicked(
                context, messageWithMeta.inboxMessage, messageWithMeta.instanceMeta.appId
            )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag trackMessageClicked() : " }
        }
    }

    fun getUnClickedMessagesCount(context: Context, countJson: JSONObject): String? {
        try {
            logger.log { "$tag getUnClickedMessagesCount() : $countJson" }
            val instanceMeta = countJson.instanceMetaFromJson()
            val unClickedCount =
                MoEInboxHelper.getInstance().getUnClickedMessagesCount(context, instanceMeta.appId)
            // A null result from the helper becomes 0. For example, no count data gives "data"
            // built from 0L. put changes the caller's countJson in place and replaces any existing
            // "data" key.
            countJson.put("data", (unClickedCount?.count ?: 0L).unClickedCountToJson())
            // The caller receives its own request echoed back with the added "data" key,
            // serialised as text.
            return countJson.toString()
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag getUnClickedMessagesCount() : " }
            return null
        }
    }

    /**
     * Returns the helper's InboxData unchanged, or null if reading the instance meta or fetching
     * throws.
     */
    fun fetchAllMessages(context: Context, fetchJson: JSONObject): InboxData? {
        try {
            logger.log { "$tag fetchAllMessages() : $fetchJson" }
            val instanceMeta = fetchJson.instanceMetaFromJson()
            return MoEInboxHelper.getInstance().fetchAllMessages(context, instanceMeta.appId)
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag fetchAllMessages() : " }
            return null
        }
    }

    /**
     * Deletes the message decoded from the payload for the payload's appId; failures are only
     * logged.
     */
    fun deleteMessage(context: Context, messageJson: JSONObject) {
        try {
            logger.log { "$tag deleteMessage() : $messageJson" }
            val messageWithMeta = payloadTransformer.inboxMessageFromJson(messageJson)
            MoEInboxHelper.getInstance().deleteMessage(
                context, messageWithMeta.inboxMessage, messageWithMeta.instanceMeta.appId
            )
        } catch (e: Throwable) {
            logger.log(LogLevel.ERROR, e) { "$tag deleteMessage() : " }
        }
    }

    /**
     * Only logs the framework and version; it stores and sends nothing.
     */
    fun logPluginMeta(framework: String, version: String) {
        logger.log { "$tag logPluginMeta() : [framework: $framework, version: $version]" }
    }
}
