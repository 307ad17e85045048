// Stand-in for MoEngage's PushMessageListener (SDK not served from Maven Central):
// callbacks for push messages, to be overridden.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {

    public void onNotificationReceived(Context context, Bundle payload) {
    }

    public void onNotificationClick(Activity activity, Bundle payload) {
    }
}
