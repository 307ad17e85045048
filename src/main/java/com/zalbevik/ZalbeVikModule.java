/*
 * The SDK's native module, registered with React Native by ZalbeVikPackage.
 */
package com.zalbevik;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ZalbeVikModule extends ReactContextBaseJavaModule {

    public static final String NAME = "ZalbeVik";

    public ZalbeVikModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
