/*
 * Contract for a string-keyed store of loosely typed values. Values are written with put or
 * putAll, removed per key, and read either raw through get or through typed getters. Each typed
 * getter has two forms. One takes only a key and returns a boxed or object type. The other also
 * takes a default value and returns a primitive where one exists. getAll exposes the whole content
 * as a Map.
 */
package com.moengage.core.internal.collection;

import java.util.Map;

import org.json.JSONObject;

/**
 * Encapsulates key-value data at one place.
 */
public interface Data {

    /**
     * The value is an Object, so the type stored here decides which typed getter can later read it
     * without a ClassCastException.
     */
    void put(String key, Object value);

    /**
     * The bounded wildcard lets a Map<String, String> or a similar map be passed without
     * conversion.
     */
    void putAll(Map<String, ? extends Object> data);

    /**
     * Returns nothing, so callers cannot tell whether the key was present.
     */
    void remove(String key);

    /**
     * Untyped read: unlike the typed getters it declares no ClassCastException, so any cast is
     * left to the caller.
     */
    Object get(String key);

    /**
     * Declares ClassCastException like the typed getters, so callers should expect it when the
     * stored value has another type.
     */
    JSONObject getJSONObject(String key)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    JSONObject getJSONObject(String key, JSONObject defaultValue)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    String getString(String key)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    String getString(String key, String defaultValue)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    Boolean getBoolean(String key)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    boolean getBoolean(String key, boolean defaultValue)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    Double getDouble(String key)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    double getDouble(String key, double defaultValue)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    Long getLong(String key)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    long getLong(String key, long defaultValue)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    Integer getInt(String key)
            throws ClassCastException;

    /**
     * Will throw ClassCastException if data exists at the given key but is not of <T> type
     */
    int getInt(String key, int defaultValue)
            throws ClassCastException;

    <T, S> Map<T, S> getMap(String key);

    <T, S> Map<T, S> getMap(String key,
            Map<T, ? extends S> defaultValue);

    /**
     * Returns the data as a {@link Map}.
     */
    Map<String, Object> getAll();
}
