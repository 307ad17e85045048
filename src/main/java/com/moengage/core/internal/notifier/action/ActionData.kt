/*
 * Holds one action notification: the Action that happened, plus the sync-handling flag and Data
 * payload, which are handed to BaseData. toString prints all three.
 */
package com.moengage.core.internal.notifier.action

import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.notifier.BaseData

internal class ActionData(
    // what was the action performed
    val action: Action,
    // whether the event should be handled in sync or async.
    shouldHandleSync: Boolean,
    // extra data about the action.
    data: Data
) : BaseData(!shouldHandleSync, data) {
    override fun toString(): String {
        return "ActionData(action=$action, shouldHandleSync=${!shouldHandleAsync}, data=$data)"
    }
}
