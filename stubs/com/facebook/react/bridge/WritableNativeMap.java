// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): a bridge map kept in Java, in the order its keys were put.
package com.facebook.react.bridge;

import java.util.Iterator;

public class WritableNativeMap extends BridgeValues<String> implements WritableMap {
    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }
}
