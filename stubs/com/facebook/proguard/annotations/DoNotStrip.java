// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): marks members that the shrinker keeps.
package com.facebook.proguard.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DoNotStrip {
}
