package com.galnoto.dorrotro.nottification.contract;

import com.fasterxml.jackson.databind.JsonNode;

public interface NotificationPresenter {

    /** Fetches the notifications sent to the shopper's country. */
    void loadNotifications();

    /** A tapped notification: its link is opened. */
    void onNotificationSelected(JsonNode payload);

    /** The empty result's action: the empty state is shown. */
    void onErrorAction();

    void onResume();

    void onDestroyView();
}
