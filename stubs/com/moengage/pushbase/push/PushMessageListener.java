// Stand-in for MoEngage's PushMessageListener (SDK not served from Maven Central):
// callbacks for push messages, to be overridden.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushMessageListener {

    public void onNotificationReceived(Context context, Bundle payload) {
    }

    public void onNotificationClick(Activity activity, Bundle payload) {
    }

    /** What a tap on a shown push opens: the app's launch screen with the payload. */
    public Intent getRedirectIntent(Context context, Bundle payload) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        return intent.putExtras(payload).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
