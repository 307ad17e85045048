package com.moengage.inapp.internal.observers

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.richnotification.internal.observers.RichNotificationUserStateObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app and rich notification modules hear a user's logout and identity changes through the notifier. */
@RunWith(RobolectricTestRunner::class)
class UserStateObserversTest {

    @Test
    fun inAppControllerHoldsBackDuringLogoutAndRefetchesAfterAUserChange() {
        val context = RuntimeEnvironment.getApplication()
        val sdk = SdkInstance(InstanceMeta("inapp-users"))
        Notifier.addUserStateObserver(sdk, InAppUserStateObserver(context, sdk))
        val controller = InAppInstanceProvider.getControllerForInstance(sdk)

        Notifier.onLogoutStarted(sdk, false)
        assertTrue(controller.isLogoutInProgress)
        assertFalse(controller.isCampaignSyncRequired)
        Notifier.onLogoutCompleted(sdk, false)
        assertFalse(controller.isLogoutInProgress)
        assertTrue(controller.isCampaignSyncRequired)

        val other = SdkInstance(InstanceMeta("inapp-identity"))
        Notifier.addUserStateObserver(other, InAppUserStateObserver(context, other))
        Notifier.onUserIdentitySet(other, mapOf("uid" to "u2"))
        assertTrue(InAppInstanceProvider.getControllerForInstance(other).isCampaignSyncRequired)
    }

    @Test
    fun richNotificationsLeaveTheScreenWhenTheUserLogsOut() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(7, Notification.Builder(context, "push").setSmallIcon(android.R.drawable.star_on).build())
        val sdk = SdkInstance(InstanceMeta("rich-users"))
        Notifier.addUserStateObserver(sdk, RichNotificationUserStateObserver(context, sdk))

        Notifier.onUserIdentitySet(sdk, mapOf("uid" to "u3"))
        assertEquals(1, shadowOf(manager).size())
        Notifier.onLogoutStarted(sdk, false)
        assertEquals(0, shadowOf(manager).size())
    }
}
