// Stand-in for the Algolia Kotlin client's Filter (com.algolia:algoliasearch-client-kotlin, not
// served from Maven Central): a filter on an attribute; only the facet filter is used here.
package com.algolia.search.model.filter

import com.algolia.search.model.Attribute

sealed class Filter {

    abstract val attribute: Attribute
    abstract val isNegated: Boolean

    /** attribute:value, with an optional score. */
    data class Facet(
        override val attribute: Attribute,
        val value: String,
        val score: Int? = null,
        override val isNegated: Boolean = false
    ) : Filter()
}
