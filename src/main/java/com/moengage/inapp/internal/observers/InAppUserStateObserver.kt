/*
 * Forwards user state changes from core to the in-app controller of the same SDK instance. Logout
 * start and logout completion go to separate controller calls, identity and unique-id changes
 * share one handler, and any other state is ignored.
 */
package com.moengage.inapp.internal.observers

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.State
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.notifier.state.UserStateObserver
import com.moengage.inapp.internal.InAppInstanceProvider

internal class InAppUserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : UserStateObserver {

    private val tag = "InApp_8.8.1_InAppUserStateObserver"

    override fun onStateChange(data: UserStateData) {
        sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
        // The controller is fetched from InAppInstanceProvider on each event rather than held in a
        // field.
        when (data.state) {
            State.LOGOUT_STARTED -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .onLogout(context)
            }
            State.LOGOUT_COMPLETED -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .onLogoutComplete(context, data)
            }
            // All three identity states pass the full data to onUserStateChange, as
            // LOGOUT_COMPLETED does to onLogoutComplete, while LOGOUT_STARTED passes only the
            // context.
            State.USER_IDENTITY_UPDATED,
            State.USER_IDENTITY_SET,
            State.USER_UNIQUE_ID_SET -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .onUserStateChange(context, data)
            }
            else -> Unit
        }
    }
}
