package com.galnoto.dorrotro.myaccount.favourite

import com.galnoto.dorrotro.module.utils.NavigationArgs

/**
 * The favourites screen's work: loading the signed-in user's favourites page by page, removing
 * one or all of them (after the user confirms), the size and city picked in a row and adding a
 * row's product to the basket. Rows are named by their position in the list.
 */
interface FavouritesPresenter {
    fun start(args: NavigationArgs?)
    fun retry()
    fun onTakeMeHome()
    /** Loads the page after the last one loaded, while there are more. */
    fun loadMore(page: Int)
    fun selectSize(position: Int)
    fun selectCity(position: Int)
    fun addToBasket(position: Int)
    fun getProduct(position: Int): FavouriteProduct
    /** Asks the user to confirm removing the row (showDialog 7). */
    fun removeItem(position: Int)
    /** Asks the user to confirm removing every favourite (showDialog 8). */
    fun removeAll()
    /** The user confirmed the removal asked for last: the one row, or all of them. */
    fun confirmRemoveAll()
}
