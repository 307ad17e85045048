// Stand-in for the React Native bridge (com.facebook.react:react-android is not served): the application context the host hands to its packages.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
