package com.galnoto.dorrotro.bx2.favourite.data

import com.galnoto.dorrotro.repository.impl.FavouritesRepository

/**
 * The user's favourites, fetched through [api]: the favourites repository the screens use.
 */
class FavouriteRepository(api: FavouriteApi) : FavouritesRepository(api)
