/*
 * Passes SDK actions on to registered ActionObserver instances. onEventTracked and
 * onUserAttributeTracked turn the model into a Data map and wrap it in ActionData flagged for
 * synchronous handling. notifyObservers then calls each observer in insertion order while holding
 * the set's lock. Observers can be added or removed from any thread through the synchronized set.
 * Every entry point catches Throwable and logs it, so a failure is logged rather than thrown to
 * the caller.
 */
package com.moengage.core.internal.notifier.action

import com.moengage.core.internal.collection.buildDataMap
import com.moengage.core.internal.data.events.transformEventAttributesForEvaluationPackage
import com.moengage.core.internal.data.getDataType
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject
import java.util.Collections

/**
 * A class to notify all the its listeners when any action is performed,
 * observers can access the data about the event.
 */
internal class ActionNotifier(private val sdkInstance: SdkInstance) {

    /**
     * Prefix on every log line from this class, so its messages can be filtered together.
     */
    private val tag = "Core_ActionNotifier"

    /**
    A synchronized set of observers to prevent the event of concurrent modification.
     */
    private val observers = Collections.synchronizedSet(linkedSetOf<ActionObserver>())

    /**
     * Notifies all the [observers] for the action that occurred.
     *
     * @param data [ActionData] - the data about the action that occurred.
     *
     */
    private fun notifyObservers(
        data: ActionData,
    ) {
        try {
            sdkInstance.logger.log {
                "$tag notifyObservers() : Notifying observers - $data"
            }
            // A synchronizedSet only locks single calls, so iterating it needs an explicit lock on
            // the set itself. Without this lock, a concurrent addObserver or removeObserver could
            // cause a ConcurrentModificationException mid-loop.
            synchronized(observers) {
                for (observer in observers) {
                    // The per-observer catch keeps one failing observer from stopping delivery to
                    // the observers after it.
                    try {
                        observer.onAction(data)
                    } catch (e: Throwable) {
                        sdkInstance.logger.log(1, e) {
                            "$tag notifyObservers() : "
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag notifyObservers() : "
            }
        }
    }

    /**
     * Utility function to add a observer.
     *
     * @param observer [ActionObserver] - the observer to get notified for an update.
     *
     */
    fun addObserver(observer: ActionObserver) {
        try {
            // The set keeps insertion order and rejects equal elements. Adding the same observer
            // twice still notifies it only once per action.
            observers.add(observer)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag addObserver() : "
            }
        }
    }

    /**
     * Utility function to remove an observer.
     *
     * @param observer [ActionObserver] - the observer to be removed.
     *
     */
    fun removeObserver(observer: ActionObserver) {
        try {
            // Removing an observer that was never added leaves the set unchanged and raises
            // nothing.
            observers.remove(observer)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag removeObserver() : "
            }
        }
    }

    /**
     * Utility function to notify observers of a tracked event.
     *
     * @param event [Event] - the event to be notified to observers
     *
     */
    fun onEventTracked(
        event: Event,
    ) {

        try {

            // The payload keeps raw attributes under "eventAttributes" and their name and type
            // form under "eventAttributeTransformed". The datapoint is parsed with JSONObject, so
            // a dataPoint that is not valid JSON throws here. The outer catch then logs it, and no
            // observer is notified for that event.
            val data = buildDataMap {
                // name of the event tracked
                put("eventName", event.name)
                // raw values for the attributes
                put("eventAttributes", event.attributes)
                // names of the attributes as well as their data type
                put("eventAttributeTransformed", event.attributes.transformEventAttributesForEvaluationPackage())
                // Whether the event was an interactive event
                put("isInteractive", event.isInteractiveEvent)
                // datapoint string
                put("datapoint", JSONObject(event.dataPoint))
            }
            sdkInstance.logger.log {
                "$tag onEventTracked() : Data: $data"
            }
            // Passing true asks observers to handle the event synchronously, on the thread that
            // tracked it.
            notifyObservers(
                ActionData(
                    Action.EVENT_TRACKED,
                    true, data
                )
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag onEventTracked() : "
            }
        }
    }

    /**
     * Utility function to notify observers of a tracked user attribute.
     *
     * @param attribute [Attribute] - the attribute which is being tracked
     *
     */
    fun onUserAttributeTracked(
        attribute: Attribute,
    ) {

        try {

            val data = buildDataMap {
                // name of the attribute tracked
                put("name", attribute.name)
                // raw value of the attribute
                put("value", attribute.value)
                // The type is computed from the attribute's value and stored as its string form,
                // next to the raw value.
                put("datatype", attribute.value.getDataType().toString())
            }

            sdkInstance.logger.log {
                "$tag onUserAttributeTracked() : Data: $data"
            }

            // User attributes use the same synchronous delivery as events, tagged
            // USER_ATTRIBUTE_TRACKED so observers can tell the two payload shapes apart.
            notifyObservers(
                ActionData(
                    Action.USER_ATTRIBUTE_TRACKED, true, data
                )
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag onUserAttributeTracked() : "
            }
        }
    }
}
