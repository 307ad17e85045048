/*
 * Carries one user state change to observers: the State value together with the async flag and
 * data map held by BaseData. toString prints all three, which is the form the notifier logs before
 * dispatching.
 */
package com.moengage.core.internal.notifier.state

import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.notifier.BaseData

/**
 * Represents the data which is sent to the [UserStateObserver].
 *
 * @param state [State] of the the user
 * @param shouldHandleAsync [Boolean] whether the observers should handle this state change asynchronously.
 * @param data [Data] containing the associated data with this state.
 */
class UserStateData(val state: State, shouldHandleAsync: Boolean, data: Data) :
    BaseData(shouldHandleAsync, data) {

    override fun toString(): String {
        return "UserStateData(state=$state, shouldHandleAsync=$shouldHandleAsync, data=$data)"
    }
}
