/*
 * Jackson model for one nearby store with its distance, stock count, address, contact, coordinates
 * and hours. Unknown JSON fields are ignored and null fields are left out when it is written.
 * Missing numeric fields default to zero, while string fields default to null.
 */
package com.galnoto.dorrotro.productnearbystore.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class NearByStoresDetails(
        @JsonProperty("fcId")
        var fcId: String? = null,
        @JsonProperty("distance")
        var distance: Float? = 0f,
        @JsonProperty("availableCount")
        var availableCount: Int? = 0,
        @JsonProperty("address")
        var address: String? = null,
        @JsonProperty("contactNumber")
        var contactNumber: String? = null,
        @JsonProperty("latitude")
        var latitude: Double? = 0.0,
        @JsonProperty("longitude")
        var longitude: Double? = 0.0,
        @JsonProperty("workingHours")
        var workingHours: String? = null
)
