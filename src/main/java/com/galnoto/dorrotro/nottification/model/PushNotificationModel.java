package com.galnoto.dorrotro.nottification.model;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/**
 * A row of the notification centre: one push as the backend keeps it (payload: id, title,
 * message, imageUrl, link). A push with an image is a rich row, one without a plain-text row.
 */
public class PushNotificationModel implements HomeItem {

    public final JsonNode payload;

    public PushNotificationModel(JsonNode payload) {
        this.payload = payload;
    }

    @Override
    public int getViewType() {
        return payload.path("imageUrl").asText("").isEmpty()
                ? R.layout.item_plaintext_push_notifications : R.layout.item_rich_push_notifications;
    }
}
