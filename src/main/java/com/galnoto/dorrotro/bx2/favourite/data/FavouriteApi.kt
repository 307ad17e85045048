package com.galnoto.dorrotro.bx2.favourite.data

/**
 * The favourites endpoints, made by Retrofit.
 */
interface FavouriteApi
