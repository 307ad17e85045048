/*
 * Registers the SDK's single native module with React Native and supplies no view managers.
 */
package com.zalbevik;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZalbeVikPackage implements ReactPackage{


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modulesList = new ArrayList<>();
        // Each call builds a new ZalbeVikModule bound to the supplied context.
        modulesList.add(new ZalbeVikModule(reactContext));
        return modulesList;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
