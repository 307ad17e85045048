// Stand-in for the Algolia Kotlin client's Attribute (com.algolia:algoliasearch-client-kotlin,
// not served from Maven Central): the name of an attribute of the index's records.
package com.algolia.search.model

data class Attribute(val raw: String) {

    override fun toString(): String = raw
}
