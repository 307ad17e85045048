// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): a native module that JavaScript finds by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
