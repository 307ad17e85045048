package com.galnoto.dorrotro.api.service.network;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/**
 * The requests in flight by tag, so that a screen can cancel its own.
 */
public final class RequestCanceller {

    private static final Map<String, List<Call>> CALLS = new ConcurrentHashMap<>();

    private RequestCanceller() {
    }

    public static void track(String tag, Call call) {
        CALLS.computeIfAbsent(tag, key -> new CopyOnWriteArrayList<>()).add(call);
    }

    public static void done(String tag, Call call) {
        List<Call> calls = CALLS.get(tag);
        if (calls != null) {
            calls.remove(call);
        }
    }

    public static void cancel(String tag) {
        List<Call> calls = CALLS.remove(tag);
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }
}
