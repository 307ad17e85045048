/*
 * Converts values between React Native bridge types and org.json types in both directions,
 * recursing into nested maps and arrays so a whole tree is copied in one call. The JSON-to-bridge
 * direction keeps integers and doubles apart. The bridge-to-JSON direction reads every number as a
 * double. It also copies any option_values array under a second key, options, and offers a flag
 * check for the string 1.
 */
package com.zalbevik;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {

    /**
     * Null elements are dropped rather than written, so an input of [1, null, 2] yields [1.0, 2.0]
     * and later indices shift.
     */
    public JSONArray toJsonArray(ReadableArray readableArray) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                case Null:
                    break;
                case Boolean:
                    array.put(readableArray.getBoolean(i));
                    break;
                case Number:
                    // Numbers are always read as double, so an integer 5 from JavaScript becomes
                    // 5.0.
                    array.put(readableArray.getDouble(i));
                    break;
                case String:
                    array.put(readableArray.getString(i));
                    break;
                case Map:
                    array.put(toJsonObject(readableArray.getMap(i)));
                    break;
                case Array:
                    array.put(toJsonArray(readableArray.getArray(i)));
                    break;
            }
        }
        return array;
    }
    public ReadableArray toReadableArray(JSONArray array) throws JSONException {
        WritableArray readableArray = new WritableNativeArray();
        for (int i = 0; i < array.length(); i++) {
            // get returns the stored object, so a JSON null arrives here as JSONObject.NULL and is
            // pushed by the last branch as the string null.
            Object item = array.get(i);
            if (item instanceof JSONObject) {
                readableArray.pushMap(toWritableMap((JSONObject) item));
            } else if (item instanceof JSONArray) {
                readableArray.pushArray(toReadableArray((JSONArray) item));
            } else if (item instanceof Boolean) {
                readableArray.pushBoolean((Boolean) item);
            } else if (item instanceof Integer) {
                readableArray.pushInt((Integer) item);
            } else if (item instanceof Double) {
                readableArray.pushDouble((Double) item);
            } else if (item instanceof String) {
                readableArray.pushString((String) item);
            } else{
                readableArray.pushString(item.toString());
            }


        }
        return readableArray;
    }

    public WritableMap toWritableMap(JSONObject object) throws JSONException {
        WritableMap map = new WritableNativeMap();
        // Keys are copied in the JSONObject's iteration order.
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                ReadableArray readableArray = toReadableArray((JSONArray) value);
                map.putArray(key, readableArray);
                // The array is converted a second time rather than reusing readableArray, so
                // options and option_values hold separate, equal copies.
                if ("option_values".equals(key)) {
                    map.putArray("options", toReadableArray((JSONArray) value));
                }
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                map.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                map.putDouble(key, (Double) value);
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else {
                // Other values, including JSONObject.NULL and Long, are stored as their toString
                // text.
                map.putString(key, value.toString());
            }
        }
        return map;
    }

    public JSONObject toJsonObject(ReadableMap map) throws JSONException {
        JSONObject json = new JSONObject();
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = map.getType(key);
            switch (type) {
                case Null:
                    // Unlike toJsonArray, a null entry is kept as JSONObject.NULL, so the key
                    // stays present.
                    json.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    json.put(key, map.getBoolean(key));
                    break;
                case Number:
                    // As in toJsonArray, integers become doubles, so 3 is stored as 3.0.
                    json.put(key, map.getDouble(key));
                    break;
                case String:
                    json.put(key, map.getString(key));
                    break;
                case Map:
                    json.put(key, toJsonObject(map.getMap(key)));
                    break;
                case Array:
                    json.put(key, toJsonArray(map.getArray(key)));
                    break;
            }
        }
        return json;
    }
    /**
     * Only the exact string 1 returns true; true, " 1" or 0 return false, and a null value throws
     * NullPointerException.
     */
    public boolean isEnabledFlag(String value) {
        return value.equals("1");
    }
}
