package com.galnoto.dorrotro.algolia.data

import com.galnoto.dorrotro.algolia.helper.EventTracker

/**
 * The search data source. Creating it starts the search insights that report on what it serves.
 */
class AlgoliaDataSource {

    init {
        EventTracker.initialize()
    }
}
