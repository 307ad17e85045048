// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): marks a module of the new architecture.
package com.facebook.react.turbomodule.core.interfaces;

public interface TurboModule {
}
