/*
 * Routes SDK activity to observers kept separately for each SDK instance. Two maps, keyed by the
 * instance id, hold one ActionNotifier and one StateNotifier per instance, each created on first
 * use. Tracked events and user attributes go to the action notifier. Logout, session, identity,
 * registration and deletion changes go to the state notifier. Observers must be added for an
 * instance before the matching callbacks fire for them to be notified.
 */
package com.moengage.core.internal.notifier

import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.UserSession
import com.moengage.core.internal.notifier.action.ActionNotifier
import com.moengage.core.internal.notifier.action.ActionObserver
import com.moengage.core.internal.notifier.state.StateNotifier
import com.moengage.core.internal.notifier.state.UserStateObserver
import java.util.concurrent.ConcurrentHashMap

/**
 * Master notifier for sdk. All observer are registered with this Observer.
 */
internal object Notifier {

    private const val TAG = "Core_Notifier"

    /**
     * One ActionNotifier per SDK instance id. Nothing in this object ever removes an entry, so
     * each notifier stays for as long as the object does.
     */
    private val actionNotifiers: MutableMap<String, ActionNotifier> = ConcurrentHashMap()

    /**
     * One StateNotifier per SDK instance id, with the same lifetime as the action notifiers and
     * its own lock.
     */
    private val stateNotifiers: MutableMap<String, StateNotifier> = ConcurrentHashMap()

    /**
     * Checks the map without a lock first. On a miss it locks the map and checks again, so two
     * threads racing for the same new id still get a single notifier. Because getOrPut is inline,
     * the inner return leaves this method with the locked result, and the outer getOrPut never
     * stores a value of its own.
     */
    private fun getActionNotifierForInstance(sdkInstance: SdkInstance): ActionNotifier {
        return actionNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
            synchronized(actionNotifiers) {
                return actionNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
                    ActionNotifier(sdkInstance)
                }
            }
        }
    }

    /**
     * Same double-checked lookup as the action notifiers. Its separate lock means state and action
     * lookups never wait on each other.
     */
    private fun getStateNotifierForInstance(sdkInstance: SdkInstance): StateNotifier {
        return stateNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
            synchronized(stateNotifiers) {
                return stateNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
                    StateNotifier(sdkInstance)
                }
            }
        }
    }

    /**
     * Adding the first observer for an instance is what creates that instance's action notifier.
     */
    fun addActionObserver(sdkInstance: SdkInstance, observer: ActionObserver) {
        getActionNotifierForInstance(sdkInstance = sdkInstance).addObserver(observer)
    }

    fun addUserStateObserver(sdkInstance: SdkInstance, observer: UserStateObserver) {
        getStateNotifierForInstance(sdkInstance).addObserver(observer)
    }

    /**
     * Only tracked events and user attributes reach the action notifier. Every other callback here
     * goes to the state notifier.
     */
    internal fun onEventTracked(sdkInstance: SdkInstance, event: Event) {
        sdkInstance.logger.log { "$TAG onEventTracked() : Even: $event" }
        getActionNotifierForInstance(sdkInstance = sdkInstance).onEventTracked(event = event)
    }

    /**
     * The isDataDeletionRequired flag is passed through unchanged, as it is in onLogoutStarted.
     */
    internal fun onLogoutCompleted(sdkInstance: SdkInstance, isDataDeletionRequired: Boolean) {
        sdkInstance.logger.log { "$TAG onLogoutCompleted() : " }
        getStateNotifierForInstance(sdkInstance).onLogoutCompleted(
            isForcedLogout = isDataDeletionRequired
        )
    }

    internal fun onLogoutStarted(sdkInstance: SdkInstance, isDataDeletionRequired: Boolean) {
        sdkInstance.logger.log { "$TAG onLogoutStarted() : " }
        getStateNotifierForInstance(sdkInstance).onLogoutStarted(
            isForcedLogout = isDataDeletionRequired
        )
    }

    internal fun onSessionChanged(sdkInstance: SdkInstance, session: UserSession) {
        sdkInstance.logger.log { "$TAG onSessionChanged() : Session: $session" }
        getStateNotifierForInstance(sdkInstance).onSessionChanged(session = session)
    }

    internal fun onUserAttributeTracked(sdkInstance: SdkInstance, attribute: Attribute) {
        sdkInstance.logger.log { "$TAG onUserAttributeTracked() : $attribute" }
        getActionNotifierForInstance(sdkInstance).onUserAttributeTracked(attribute = attribute)
    }

    internal fun onUserDeleted(sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "$TAG onUserDeleted() : " }
        getStateNotifierForInstance(sdkInstance).onUserDeletion()
    }

    internal fun onUserIdentitySet(sdkInstance: SdkInstance, identities: Map<String, String>) {
        sdkInstance.logger.log { "$TAG onUserIdentitySet() : Identifiers: $identities" }
        getStateNotifierForInstance(sdkInstance).onUserIdentitySet(identities = identities)
    }

    /**
     * The current identity and the previous one are passed on as they are.
     * Unlike most callbacks here, this one writes no log line.
     */
    internal fun onUserIdentityUpdated(
        sdkInstance: SdkInstance,
        identity: Map<String, String>,
        previousIdentity: Map<String, String>
    ) {
        getStateNotifierForInstance(sdkInstance).onUserIdentityUpdated(
            identity = identity,
            previousIdentity = previousIdentity
        )
    }

    internal fun onUserRegistered(sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "$TAG onUserRegistered() : " }
        getStateNotifierForInstance(sdkInstance = sdkInstance).onUserRegistered()
    }

    internal fun onUserUnRegistered(sdkInstance: SdkInstance) {
        sdkInstance.logger.log { "$TAG onUserUnRegistered() : " }
        getStateNotifierForInstance(sdkInstance = sdkInstance).onUserUnRegistered()
    }

    internal fun onUserUniqueIdSet(sdkInstance: SdkInstance, uniqueId: String) {
        getStateNotifierForInstance(sdkInstance).onUserUniqueIdSet(uniqueId = uniqueId)
    }

    /**
     * Removing an observer from an instance that has no notifier yet first creates an empty one.
     * The same happens in removeStateObserver.
     */
    fun removeActionObserver(sdkInstance: SdkInstance, observer: ActionObserver) {
        getActionNotifierForInstance(sdkInstance = sdkInstance).removeObserver(observer = observer)
    }

    fun removeStateObserver(sdkInstance: SdkInstance, observer: UserStateObserver) {
        getStateNotifierForInstance(sdkInstance = sdkInstance).removeObserver(observer = observer)
    }
}
