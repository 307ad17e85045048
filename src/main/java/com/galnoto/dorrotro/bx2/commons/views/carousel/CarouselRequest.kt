package com.galnoto.dorrotro.bx2.commons.views.carousel

/** What a carousel asks recommendations for: the base product, which kind (strands: "you may like"), and who asks. */
data class CarouselRequest(
    val baseProductPK: String,
    val isStrandsRecommendation: Boolean,
    val customerPk: String,
    val strandsRandom: String
)

/** A request for the signed-in customer's recommendations of a product and its size. */
data class PersonalizedCarouselRequest(
    val baseProduct: String,
    val sku: String,
    val isStrandsRecommendation: Boolean,
    val customerPk: String,
    val strandsRandom: String
)

/** Where a product carousel stands (its page), and the product whose recommendations it shows. */
data class ProductCarouselArgs(val page: String, val baseProductPK: String)
