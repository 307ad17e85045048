/*
 * Abstract React Native module spec that fixes the bridge's method surface, with a concrete
 * subclass supplying each body. Almost every call carries a single String named data and leaves
 * parsing to the implementation. Results come back only through a Promise where one is declared.
 * @ReactMethod exposes each method to JavaScript and @DoNotStrip keeps it from being removed
 * during code shrinking, so removing either can hide the method from JavaScript.
 */
package com.moengage.react;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeMoEngageSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * JavaScript finds the module by this exact name through getName, so changing it breaks lookups.
   */
  public static final String NAME = "MoEReactBridge";

  public NativeMoEngageSpec(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public String getName() {
      return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void initialize(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void setAlias(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void trackEvent(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void setAppStatus(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void setUserAttribute(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void updateSdkState(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void passFcmPushToken(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void passFcmPushPayload(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void passPushKitPushToken(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void setupNotificationChannels();

  @ReactMethod
  @DoNotStrip
  public abstract void logout(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void registerForPush();

  @ReactMethod
  @DoNotStrip
  public abstract void registerForProvisionalPush();

  @ReactMethod
  @DoNotStrip
  public abstract void setAppContext(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void resetAppContext(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void showInApp(String data);

  /**
   * One of three calls that take a Promise. The implementation must resolve or reject it, or the
   * JavaScript caller's promise never settles.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getSelfHandledInApps(String data, Promise promise);

  /**
   * addListener and removeListeners are the pair that React Native's NativeEventEmitter calls when
   * JavaScript subscribes to or unsubscribes from events.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void addListener(String eventName);

  /**
   * The count is a double because JavaScript numbers cross the bridge as doubles.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void removeListeners(double count);

  @ReactMethod
  @DoNotStrip
  public abstract void getSelfHandledInApp(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void updateSelfHandledInAppStatus(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void identifyUser(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void getUserIdentities(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void deleteUser(String data, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void optOutDataTracking(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void deviceIdentifierTrackingStatusUpdate(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void showNudge(String data);

  /**
   * Takes no arguments, like setupNotificationChannels, registerForPush and the permission
   * requests.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void onOrientationChanged();

  @ReactMethod
  @DoNotStrip
  public abstract void navigateToSettingsAndroid();

  @ReactMethod
  @DoNotStrip
  public abstract void pushPermissionResponseAndroid(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void requestPushPermissionAndroid();

  @ReactMethod
  @DoNotStrip
  public abstract void updatePushPermissionRequestCountAndroid(String data);
}
