package com.galnoto.dorrotro.myaccount.favourite

import com.applications.lifestyle.R
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.checkout.model.Product
import com.galnoto.dorrotro.parser.JsonParser

/**
 * A favourites row: the product (for its page), its price, its sizes with the units left of each,
 * and the cities it is delivered to (none: it goes anywhere) with the label the city picker shows
 * first. The row keeps the size and city picked in it (-1 none yet; a product of one size has it
 * picked).
 */
class FavouriteProduct(
    val pdpProduct: Product,
    val price: Double,
    val stock: Map<String, Int>,
    val cities: List<String>,
    val locationLabel: String
) : RecyclerItem {

    val sizes: List<String> = stock.keys.toList()
    var selectedSize = if (sizes.size == 1) 0 else -1
    var selectedCity = -1

    override val layoutId: Int
        get() = R.layout.item_favourite_product

    /** The picked size, null before one is picked. */
    val size: String?
        get() = sizes.getOrNull(selectedSize)

    companion object {
        /** A row from the backend's product (code, name, price, sizes with their stock, cities). */
        fun from(node: JsonNode, locationLabel: String): FavouriteProduct {
            val stock = LinkedHashMap<String, Int>()
            node.path("sizes").fields().forEach { stock[it.key] = it.value.asInt() }
            return FavouriteProduct(
                JsonParser.getMapper().convertValue(node, Product::class.java),
                node.path("price").asDouble(),
                stock,
                node.path("cities").map { it.asText() },
                locationLabel
            )
        }
    }
}
