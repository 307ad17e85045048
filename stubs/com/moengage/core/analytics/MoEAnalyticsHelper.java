// Stand-in for MoEngage's MoEAnalyticsHelper Kotlin object (SDK not served from Maven Central):
// keeps the reported app status, the tracked events and the user attributes in memory.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoEAnalyticsHelper {

    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    /** MoEngage's names of the unique id and e-mail user attributes. */
    public static final String USER_ATTRIBUTE_UNIQUE_ID = "USER_ATTRIBUTE_UNIQUE_ID";
    public static final String USER_ATTRIBUTE_USER_EMAIL = "USER_ATTRIBUTE_USER_EMAIL";

    private static final int MAX_EVENTS = 100;

    private volatile AppStatus appStatus;
    private final List<Event> events = new ArrayList<>();
    private final Map<String, Object> userAttributes = new HashMap<>();

    /** One tracked event: its name and the attributes it was sent with. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    private MoEAnalyticsHelper() {
    }

    public void setAppStatus(Context context, AppStatus status) {
        appStatus = status;
    }

    /** The last status passed to setAppStatus(), or null. */
    public AppStatus getAppStatus() {
        return appStatus;
    }

    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> attributes) {
        events.add(new Event(eventName, attributes == null
                ? new LinkedHashMap<>() : new LinkedHashMap<>(attributes)));
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
    }

    public synchronized void setUserAttribute(Context context, String name, Object value) {
        if (value == null) {
            userAttributes.remove(name);
        } else {
            userAttributes.put(name, value);
        }
    }

    public void setUniqueId(Context context, String uniqueId) {
        setUserAttribute(context, USER_ATTRIBUTE_UNIQUE_ID, uniqueId);
    }

    public void setEmailId(Context context, String email) {
        setUserAttribute(context, USER_ATTRIBUTE_USER_EMAIL, email);
    }

    /** The most recent events passed to trackEvent(), oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    /** The user attributes set so far. */
    public synchronized Map<String, Object> getUserAttributes() {
        return new HashMap<>(userAttributes);
    }
}
