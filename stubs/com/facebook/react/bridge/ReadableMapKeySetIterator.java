// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): walks the keys of a bridge map.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
