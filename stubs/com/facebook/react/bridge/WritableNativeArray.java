// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): a bridge array kept in Java.
package com.facebook.react.bridge;

public class WritableNativeArray implements WritableArray {
    private final BridgeValues<Integer> items = new BridgeValues<>();

    @Override
    public int size() {
        return items.values.size();
    }

    @Override
    public ReadableType getType(int index) {
        return items.getType(index);
    }

    @Override
    public boolean getBoolean(int index) {
        return items.getBoolean(index);
    }

    @Override
    public double getDouble(int index) {
        return items.getDouble(index);
    }

    @Override
    public String getString(int index) {
        return items.getString(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return items.getMap(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return items.getArray(index);
    }

    @Override
    public void pushBoolean(boolean value) {
        items.putBoolean(size(), value);
    }

    @Override
    public void pushInt(int value) {
        items.putInt(size(), value);
    }

    @Override
    public void pushDouble(double value) {
        items.putDouble(size(), value);
    }

    @Override
    public void pushString(String value) {
        items.putString(size(), value);
    }

    @Override
    public void pushMap(ReadableMap value) {
        items.putMap(size(), value);
    }

    @Override
    public void pushArray(ReadableArray value) {
        items.putArray(size(), value);
    }
}
