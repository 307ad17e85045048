package com.galnoto.dorrotro.nottification.communication;

/** Where a tapped notification leads. */
public interface NotificationNavigator {

    void openLink(String destinationUrl);
}
