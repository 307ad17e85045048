// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): the kind of a value in a bridge map or array.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
