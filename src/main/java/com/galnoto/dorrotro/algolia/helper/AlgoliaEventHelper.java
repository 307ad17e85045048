package com.galnoto.dorrotro.algolia.helper;

import com.galnoto.dorrotro.utils.Logger;

import java.util.List;

/** Sends the product lists' events (page viewed, filter clicked) to the search insights log. */
public final class AlgoliaEventHelper {

    private AlgoliaEventHelper() {
    }

    public static void trackEvent(String eventName, List<String> objectIds) {
        Logger.log(AlgoliaEventHelper.class, eventName + " " + objectIds);
    }
}
