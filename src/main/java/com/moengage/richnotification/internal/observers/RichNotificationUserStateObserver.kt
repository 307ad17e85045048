/*
 * Listens for user state changes and starts handleLogout with the held context and SDK instance
 * only when a logout begins; every other state is ignored. Any throwable from logging or handling
 * is caught and logged at level 1, so no exception propagates back to the notifier from this
 * observer.
 */
package com.moengage.richnotification.internal.observers

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.State
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.notifier.state.UserStateObserver
import com.moengage.richnotification.internal.handleLogout

internal class RichNotificationUserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : UserStateObserver {

    private val tag = "RichPush_5.2.0_RichNotificationUserStateObserver"

    /**
     * Callback to indicate the state change for the app.
     *
     * @param data [UserStateData]
     */
    override fun onStateChange(data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }

            when (data.state) {
                State.LOGOUT_STARTED -> handleLogout(context, sdkInstance)
                else -> Unit
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag onStateChange() : "
            }
        }
    }
}
