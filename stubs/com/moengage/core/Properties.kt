// Stand-in for MoEngage's event properties (SDK not served from Maven Central): the attributes an
// event is tracked with, in the order they were added.
package com.moengage.core

class Properties {

    val attributes: MutableMap<String, Any?> = LinkedHashMap()

    fun addAttribute(attributeName: String, attributeValue: Any?): Properties {
        attributes[attributeName] = attributeValue
        return this
    }
}
