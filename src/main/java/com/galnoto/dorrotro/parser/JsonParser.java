package com.galnoto.dorrotro.parser;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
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
}
