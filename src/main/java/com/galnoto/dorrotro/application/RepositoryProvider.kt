package com.galnoto.dorrotro.application

import com.galnoto.dorrotro.bx2.favourite.data.FavouriteRepository

/**
 * The app-wide repositories, set once by AppController.
 */
object RepositoryProvider {
    lateinit var favouriteRepository: FavouriteRepository
}
