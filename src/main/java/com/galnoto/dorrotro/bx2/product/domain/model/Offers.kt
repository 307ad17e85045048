/*
 * Holds one product offer read from JSON: its title, key, type, promotion flag, description,
 * transaction limits, terms and validity dates. Null fields are left out when it is written, and
 * unknown fields are ignored when it is read.
 */
package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class Offers {

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("offerKey")
    var offerKey: String? = null

    @JsonProperty("offerType")
    var offerType: String? = null

    @JsonProperty("promotion")
    var promotion: Boolean = false

    @JsonProperty("description")
    var description: String = ""

    /**
     * Both limits are kept as strings, so any numeric comparison must parse them first.
     */
    @JsonProperty("minTxnAmount")
    var minTxnAmount: String? = null

    @JsonProperty("maxTxnAmount")
    var maxTxnAmount: String? = null

    @JsonProperty("tnc")
    var tnc: String? = null

    /**
     * These three have no JsonProperty, so Jackson matches them by their own property names.
     */
    var browseUrl: String? = null

    var startDate: String? = null

    var endDate: String? = null
}
