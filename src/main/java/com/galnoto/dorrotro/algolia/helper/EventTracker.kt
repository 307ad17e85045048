package com.galnoto.dorrotro.algolia.helper

import com.algolia.search.model.filter.Filter
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.utils.EventTracker as AppEventTracker

/**
 * Search insights: products viewed and filters clicked, under the visitor's user token, handed
 * on to the app's [AppEventTracker].
 */
object EventTracker {

    const val ATTR_USER_TOKEN = "userToken"
    const val ATTR_OBJECT_IDS = "objectIDs"
    const val ATTR_FILTERS = "filters"

    /** The visitor's token: the analytics client id, set by [initialize]. */
    var userToken: String? = null
        private set

    fun initialize() {
        userToken = AppController.getInstance().tracker.get("&cid")
    }

    private fun send(eventName: String, attributes: Map<String, Any>) {
        if (userToken == null) {
            initialize()
        }
        val sent = LinkedHashMap<String, Any>()
        userToken?.let { sent[ATTR_USER_TOKEN] = it }
        sent.putAll(attributes)
        AppEventTracker.trackEvent(null, eventName, sent)
    }

    /** An event on one record of the index, e.g. a product viewed. */
    fun trackEvent(eventName: String, objectId: String) {
        send(eventName, mapOf(ATTR_OBJECT_IDS to objectId))
    }

    /** Filters clicked, as "attribute:value" pairs ("-attribute:value" when negated), comma-joined. */
    fun trackFilterClick(eventName: String, filters: List<Filter.Facet>) {
        val names = filters.joinToString(",") {
            (if (it.isNegated) "-" else "") + it.attribute.raw + ":" + it.value
        }
        send(eventName, mapOf(ATTR_FILTERS to names))
    }
}
