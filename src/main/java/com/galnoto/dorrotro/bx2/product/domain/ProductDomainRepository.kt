package com.galnoto.dorrotro.bx2.product.domain

import com.galnoto.dorrotro.conifguration.AppPreferences

/** The products the shopper marked as favourites in the carousels, kept in the preferences. */
class ProductDomainRepository(private val preferences: AppPreferences) {

    private fun favourites(): Set<String> = preferences.getString(KEY).split(",").filter { it.isNotEmpty() }.toSet()

    fun isFavourite(code: String) = code in favourites()

    /** Marks or unmarks the product; answers whether it is now a favourite. */
    fun toggleFavourite(code: String): Boolean {
        val now = !isFavourite(code)
        preferences.putString(KEY, (if (now) favourites() + code else favourites() - code).joinToString(","))
        return now
    }

    companion object {
        private const val KEY = "carouselFavourites"
    }
}
