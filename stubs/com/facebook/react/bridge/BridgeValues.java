// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): the values of a bridge map or array kept in Java, by key or index, in the order they were put.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

class BridgeValues<K> {
    final Map<K, Object> values = new LinkedHashMap<>();

    public ReadableType getType(K key) {
        Object value = values.get(key);
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Number) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    public boolean getBoolean(K key) {
        return (Boolean) values.get(key);
    }

    public double getDouble(K key) {
        return ((Number) values.get(key)).doubleValue();
    }

    public String getString(K key) {
        return (String) values.get(key);
    }

    public ReadableMap getMap(K key) {
        return (ReadableMap) values.get(key);
    }

    public ReadableArray getArray(K key) {
        return (ReadableArray) values.get(key);
    }

    public void putBoolean(K key, boolean value) {
        values.put(key, value);
    }

    public void putInt(K key, int value) {
        values.put(key, value);
    }

    public void putDouble(K key, double value) {
        values.put(key, value);
    }

    public void putString(K key, String value) {
        values.put(key, value);
    }

    public void putMap(K key, ReadableMap value) {
        values.put(key, value);
    }

    public void putArray(K key, ReadableArray value) {
        values.put(key, value);
    }
}
