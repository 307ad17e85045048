package com.moengage.core

import org.junit.Assert.assertEquals
import org.junit.Test

/** The properties builder applies its block to a new Properties. */
class PropertiesTest {

    @Test
    fun builderKeepsTheAttributesItsBlockAdds() {
        val properties = buildProperties {
            addAttribute("product", "shoe")
            addAttribute("price", 120.5)
        }
        assertEquals(mapOf("product" to "shoe", "price" to 120.5), properties.attributes)
    }
}
