// Stand-in for the Google Analytics Tracker (Play Services analytics, not served from Maven Central):
// holds hit parameters; "&cid" is a client id kept in SharedPreferences; sent hits stay in memory.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tracker {

    static final String PREFS = "com.google.android.gms.analytics.prefs";
    static final String KEY_CAMPAIGN = "campaign";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final int MAX_HITS = 100;

    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(Context context, String trackingId) {
        params.put("&tid", trackingId);
        params.put("&cid", clientId(context));
        String campaign = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CAMPAIGN, null);
        if (campaign != null) {
            params.put("&referrer", campaign);
        }
    }

    private static synchronized String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CLIENT_ID, id).commit();
        }
        return id;
    }

    public synchronized String get(String key) {
        return params.get(key);
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    /** Records a hit: the tracker's parameters overlaid with the given ones. */
    public synchronized void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(params);
        if (hit != null) {
            all.putAll(hit);
        }
        hits.add(all);
        if (hits.size() > MAX_HITS) {
            hits.remove(0);
        }
    }

    /** The most recent hits passed to send(), oldest first. */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
