/*
 * Declares the native inbox module that React Native exposes to JavaScript under NAME. Concrete
 * subclasses supply the four annotated methods: two answer through a Promise, and the other two
 * return nothing.
 */
package com.moengage.react.inbox;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import org.json.JSONException;

public abstract class NativeMoEngageInboxSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "MoEReactInbox";

  public NativeMoEngageInboxSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript looks the module up by this string, so changing NAME changes what callers must
    // request.
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void fetchAllMessages(String appId, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getUnClickedCount(String appId, Promise promise) throws JSONException;

  @ReactMethod
  @DoNotStrip
  public abstract void deleteMessage(String data);

  @ReactMethod
  @DoNotStrip
  public abstract void trackMessageClicked(String data);
}
