// Stand-in for MoEngage's rich notification logout (SDK not served from Maven Central): the logged
// out user's notifications are taken off the screen.
package com.moengage.richnotification.internal

import android.app.NotificationManager
import android.content.Context
import com.moengage.core.internal.model.SdkInstance

fun handleLogout(context: Context, sdkInstance: SdkInstance) {
    sdkInstance.logger.log { "RichPush_LogoutHandler handleLogout() : " }
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
}
