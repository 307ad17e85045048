package com.galnoto.dorrotro.parser;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The one Jackson mapper of the app: unknown JSON properties are skipped.
 */
public final class JsonParser {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JsonParser() {
    }

    public static ObjectMapper getMapper() {
        return MAPPER;
    }

    /** The parsed value, or null where the bytes are no valid JSON of that type. */
    public static <T> T parse(byte[] json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            Log.e("JsonParser", "Cannot parse " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /** The node as that type, or null where it doesn't fit (or there is no node). */
    public static <T> T parse(JsonNode json, Class<T> type) {
        if (json == null || json.isMissingNode() || json.isNull()) {
            return null;
        }
        try {
            return MAPPER.treeToValue(json, type);
        } catch (Exception e) {
            Log.e("JsonParser", "Cannot parse " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /** The parsed text, or null where it is no valid JSON of that type. */
    public static <T> T fromJson(String json, Class<T> type) {
        return json == null ? null : parse(json.getBytes(), type);
    }
}
