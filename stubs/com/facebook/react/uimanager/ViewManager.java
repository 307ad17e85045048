// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): a native view type that JavaScript can create.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
