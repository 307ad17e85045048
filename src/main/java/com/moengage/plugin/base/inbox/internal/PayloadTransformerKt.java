/*
 * Private field names for inbox message payloads. They cover id, tag, campaign id, click state,
 * received and expiry times, actions with their type, URL, navigation type, payload and key-value
 * pairs, media with its type and value, and text content with title, summary and message. Each
 * value is the literal key, so changing one changes every map or JSON built with it.
 */
package com.moengage.plugin.base.inbox.internal;

public final class PayloadTransformerKt {
    private static final String ID = "id";

    private static final String TAG = "tag";

    private static final String CAMPAIGN_ID = "campaignId";

    private static final String ACTION = "action";

    private static final String ACTION_TYPE = "actionType";

    private static final String URL = "url";

    private static final String KV_PAIR = "kvPair";

    private static final String IS_CLICKED = "isClicked";

    private static final String MEDIA_CONTENT = "media";

    private static final String VALUE = "value";

    private static final String TYPE = "type";

    private static final String TEXT_CONTENT = "text";

    private static final String TEXT_CONTENT_TITLE = "title";

    private static final String TEXT_CONTENT_SUMMARY = "summary";

    private static final String TEXT_CONTENT_MESSAGE = "message";

    private static final String RECEIVED_TIME = "receivedTime";

    private static final String NAVIGATION_TYPE = "navigationType";

    private static final String PAYLOAD = "payload";

    private static final String EXPIRY_TIME = "expiry";
}
