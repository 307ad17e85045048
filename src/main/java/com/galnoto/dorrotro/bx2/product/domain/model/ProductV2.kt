package com.galnoto.dorrotro.bx2.product.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.api.service.model.EmiInfoModel
import com.galnoto.dorrotro.api.service.model.ProductSize
import com.galnoto.dorrotro.api.service.model.SameDayDelivery

/** A product as its page shows it (the backend's products/{code}). */
@JsonIgnoreProperties(ignoreUnknown = true)
class ProductV2 {

    @JsonProperty("code")
    var code: String = ""

    @JsonProperty("name")
    var name: String = ""

    @JsonProperty("price")
    var price: Double = 0.0

    @JsonProperty("color")
    var color: String? = null

    /** The concept (brand): its code and name. */
    @JsonProperty("concept")
    var concept: Map<String, String> = emptyMap()

    @JsonProperty("images")
    var images: List<String> = emptyList()

    @JsonProperty("badges")
    var badges: List<BadgeModel> = emptyList()

    /** The promotion the product takes part in, where there is one. */
    @JsonProperty("potentialPromotion")
    var potentialPromotion: PotentialPromotion? = null

    @JsonProperty("offers")
    var offers: List<Offers> = emptyList()

    @JsonProperty("specifications")
    var specifications: List<KeyValue<String>> = emptyList()

    @JsonProperty("variants")
    var variants: ArrayList<ProductSize> = ArrayList()

    /** The cities the product is stocked for, where it is sold by city; empty elsewhere. */
    /** The id of the product's size guide, where it has one. */
    @JsonProperty("sizeGuideId")
    var sizeGuideId: String? = null

    @JsonProperty("cities")
    var cities: List<String> = emptyList()

    @JsonProperty("stock")
    var stock: Int = 0

    @JsonProperty("inStock")
    var inStock: Boolean = false

    @JsonProperty("reviewSummary")
    var reviewSummary: ReviewSummary = ReviewSummary()

    @JsonProperty("clickCollectEligible")
    var isClickCollectEligible: Boolean = false

    @JsonProperty("giftCard")
    var isGiftCard: Boolean = false

    @JsonProperty("giftCardGC")
    var isGiftCardGC: Boolean = false

    /** Same-day delivery, where the product has it. */
    @JsonProperty("sameDayDelivery")
    var sameDayDelivery: SameDayDelivery? = null

    @JsonProperty("emiInfo")
    var emiInfo: EmiInfoModel? = null
}
