package com.galnoto.dorrotro.bx2.favourite.data

/**
 * The user's favourites, fetched through [api].
 */
class FavouriteRepository(private val api: FavouriteApi)
