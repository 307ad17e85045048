/*
 * Pairs a required product id with its required SKU string.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Product(
    val productId: String,
    val sku: String
)
