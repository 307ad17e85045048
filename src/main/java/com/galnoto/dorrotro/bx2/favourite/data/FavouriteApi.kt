package com.galnoto.dorrotro.bx2.favourite.data

import com.galnoto.dorrotro.api.service.client.FavouritesService

/**
 * The favourites endpoints, made by Retrofit: those of FavouritesService.
 */
interface FavouriteApi : FavouritesService
