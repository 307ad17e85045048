/*
 * Broadcasts changes in a user's state (logout start and end, session change, deletion, identity
 * set or update, registration, unregistration, unique id set) to observers held in a synchronized,
 * insertion-ordered set. Each public notify method builds a key-value data map and wraps it in a
 * UserStateData with a State value and an async-handling flag. It then hands that to one private
 * dispatch method, which calls every observer in turn while holding the set's lock. Observers can
 * be added or removed from any thread. A failure in one observer is logged and does not stop
 * delivery to the rest.
 */
package com.moengage.core.internal.notifier.state

import com.moengage.core.internal.analytics.trafficSourceToJson
import com.moengage.core.internal.collection.buildDataMap
import com.moengage.core.internal.collection.emptyDataMap
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.UserSession
import java.util.Collections
import java.util.LinkedHashSet

/**
 * Responsible for communicating the changes in the state of the user to all the registered
 * observers.
 *
 * Example: [onSessionChanged], [onLogoutCompleted]
 */
class StateNotifier(private val sdkInstance: SdkInstance) {

    private val tag = "Core_StateNotifier"

    // Used Set to avoid multiple registration of same observer
    private val observers = Collections.synchronizedSet(LinkedHashSet<UserStateObserver>())

    /**
     * Notifies all the registered [UserStateObserver] of the change in state.
     *
     * @param data [UserStateData] containing the change in the state of the user.
     */
    private fun notifyObservers(data: UserStateData) {
        sdkInstance.logger.log(
            message = { "$tag notifyObservers() : Notifying observers - $data" })
        try {
            // Using synchronized since access happens from multiple threads
            synchronized(observers) {
                observers.forEach {
                    // Catching per observer means one throwing observer does not keep later
                    // observers from receiving the same state change.
                    try {
                        it.onStateChange(data)
                    } catch (e: Throwable) {
                        sdkInstance.logger.log(1, e, message = { "$tag () : " })
                    }
                }
            }
        } catch (e: Throwable) {
            // This outer catch covers failures outside the individual observer calls, such as
            // errors raised while iterating.
            sdkInstance.logger.log(1, e, message = { "$tag notifyObservers() : " })
        }
    }

    /**
     * Add an observer which will be notified for state change.
     *
     * @param observer [UserStateObserver] which will be notified of the state change.
     */
    fun addObserver(observer: UserStateObserver) {
        try {
            observers.add(observer)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = { "$tag addObserver() : " })
        }
    }

    /**
     * Notifies the observers that the user has logged out.
     */
    fun onLogoutCompleted(isForcedLogout: Boolean) {
        sdkInstance.logger.log(message = { "$tag onLogoutCompleted() : " })
        // Logout start and logout completion carry the same "isForced" payload. Only the state and
        // the async flag differ: start is marked for synchronous handling and completion for
        // asynchronous handling.
        val data = buildDataMap { put("isForced", isForcedLogout) }
        notifyObservers(UserStateData(State.LOGOUT_COMPLETED, true, data))
    }

    /**
     * Notifies the observers that the user logout has started.
     */
    fun onLogoutStarted(isForcedLogout: Boolean) {
        sdkInstance.logger.log(message = { "$tag onLogoutStarted() : " })
        val data = buildDataMap { put("isForced", isForcedLogout) }
        notifyObservers(UserStateData(State.LOGOUT_STARTED, false, data))
    }

    /**
     * Notifies the observers when the user session has changed.
     *
     * @param session Current user session.
     */
    fun onSessionChanged(session: UserSession) {
        sdkInstance.logger.log(message = { "$tag onSessionChanged() : session - $session" })
        val data = buildDataMap {
            put("sessionId", session.sessionId)
            put("startTime", session.startTime)
            // "source" is added only when trafficSourceToJson returns non-null, so observers must
            // treat it as optional, while "sessionId" and "startTime" are always present.
            val sourceJson = trafficSourceToJson(session.source)
            if (sourceJson != null) {
                put("source", sourceJson)
            }
        }

        notifyObservers(UserStateData(State.SESSION_CHANGED, true, data))
    }

    /**
     * Notifies the observers that user deletion is completed.
     */
    fun onUserDeletion() {
        sdkInstance.logger.log(message = { "$tag onUserDeletion() : " })
        // Deletion carries an empty payload and is marked for synchronous handling, like logout
        // start and unregistration.
        notifyObservers(UserStateData(State.USER_DELETED, false, emptyDataMap()))
    }

    /**
     * Notifies the observers of the user identity set.
     *
     * @param identities [Map] containing the user identity.
     */
    fun onUserIdentitySet(identities: Map<String, String>) {
        sdkInstance.logger.log(message = { "$tag onUserIdentitySet() : $identities" })
        notifyObservers(
            UserStateData(
                State.USER_IDENTITY_SET, true, buildDataMap { put("identities", identities) }
            )
        )
    }

    /**
     * Notifies the observers of the user identity update.
     *
     * @param identity Map containing the new identities.
     * @param previousIdentity Map containing the old identities.
     */
    fun onUserIdentityUpdated(
        identity: Map<String, String>,
        previousIdentity: Map<String, String>
    ) {
        sdkInstance.logger.log(
            message = { "$tag onUserIdentityUpdated() : current: $identity, previous:$previousIdentity" })
        // Both maps are put into the payload as passed, so observers can compare "identities" with
        // "previousIdentities" to see what changed.
        val data = buildDataMap {
            put("identities", identity)
            put("previousIdentities", previousIdentity)
        }
        notifyObservers(UserStateData(State.USER_IDENTITY_UPDATED, true, data))
    }

    /**
     * Notifies the observers that the user is successfully registered.
     */
    fun onUserRegistered() {
        sdkInstance.logger.log(message = { "$tag onUserRegistered() : " })
        notifyObservers(UserStateData(State.USER_REGISTERED, true, emptyDataMap()))
    }

    /**
     * Notifies the observers that the user successfully unregistered.
     */
    fun onUserUnRegistered() {
        sdkInstance.logger.log(message = { "$tag onUserUnRegistered() : " })
        notifyObservers(UserStateData(State.USER_UN_REGISTERED, false, emptyDataMap()))
    }

    /**
     * Notifies the observers of the unique id set.
     */
    fun onUserUniqueIdSet(uniqueId: String) {
        sdkInstance.logger.log(message = { "$tag onUserUniqueIdSet() : $uniqueId" })
        notifyObservers(
            UserStateData(
                State.USER_UNIQUE_ID_SET, true, buildDataMap { put("uid", uniqueId) }
            )
        )
    }

    /**
     * Removes the observer from the [observers] set.
     *
     * @param observer [UserStateObserver] which is removed from the [observers].
     */
    fun removeObserver(observer: UserStateObserver) {
        try {
            // Removing an observer that was never added leaves the set unchanged.
            observers.remove(observer)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e, message = { "$tag removeObserver() : " })
        }
    }
}
