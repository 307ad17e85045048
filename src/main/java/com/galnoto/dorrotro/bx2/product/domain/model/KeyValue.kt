/*
 * Generic key and value pair for JSON, which leaves out null fields when written and ignores
 * unknown ones when read.
 */
package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class KeyValue<T> {

    @JsonProperty("key")
    var key: String? = null

    @JsonProperty("value")
    var value: T? = null

    /**
     * Only the key counts, and a KeyValue of any element type matches, so pairs with the same key
     * but different values are equal; a null key hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        val obj = other as? KeyValue<*> ?: return false
        return key == obj.key
    }

    override fun hashCode(): Int {
        return key?.hashCode() ?: 0
    }

}
