/*
 * Holds one promotion that a product could receive, read from JSON. It carries a code, a title, a
 * type, a currency symbol, the saved amount, a percentage discount, a discounted price, a browse
 * URL and validity dates, and ignores unknown fields.
 */
package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PotentialPromotion {

    @JsonProperty("code")
    var code: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("promotionType")
    var promotionType: String? = null

    @JsonProperty("currencySymbol")
    var currencySymbol: String? = null

    /**
     * Numeric fields default to 0 when absent, so a real 0 cannot be told apart from a missing
     * value.
     */
    @JsonProperty("savedAmount")
    var savedAmount: Int = 0

    /**
     * Defaults to empty rather than null when the JSON leaves it out.
     */
    @JsonProperty("description")
    var description: String = ""

    @JsonProperty("startDate")
    var startDate: String? = null

    @JsonProperty("endDate")
    var endDate: String? = null

    @JsonProperty("percentageDiscount")
    var percentageDiscount: Int = 0

    @JsonProperty("discountedPrice")
    var discountedPrice: Int = 0

    @JsonProperty("browseUrl")
    var browseUrl: String? = null
}
