/*
 * Holds one nearby return-to-store location (id, address, coordinates, working hours) for Jackson
 * mapping. Unknown JSON fields are ignored and null properties are left out when serializing.
 * Latitude and longitude default to 0.0, not null.
 */
package com.galnoto.dorrotro.myaccount.return2store.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)

data class NearByRtsModel (
    @JsonProperty("fcId")
    var fcId: String? =null,
    @JsonProperty("address")
    var address: String? =null,
    @JsonProperty("latitude")
    var latitude: Double?=0.0,
    @JsonProperty("longitude")
    var longitude: Double?=0.0,
    @JsonProperty("workingHours")
    var workingHours: String? =null,

)
