package com.galnoto.dorrotro.myaccount.favourite

import com.galnoto.dorrotro.api.service.network.NetworkError
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * The favourites screen as its presenter drives it: the states over the list (loading, guest,
 * empty, errors), the list and its rows, messages (showStatusMessage codes: 100 generic error,
 * 101 a backend error code, 102 a text as given, 103 size not in stock, 700 favourite removed,
 * 702 added to basket; showSelectionError: 900 no size, 901 no city; showDialog: 7 remove one,
 * 8 remove all) and the basket the added products went to.
 */
interface FavouritesView {
    fun showLoadingState()
    fun hideLoading()
    fun showFavourites(list: MutableList<RecyclerItem>, canLoadMore: Boolean)
    fun showEmptyFavourites()
    fun hideRemoveAll()
    fun showGuestState()
    fun showErrorState()
    fun showApiErrorState()
    fun showApiError(error: NetworkError)
    fun showNoInternetToast()
    fun showStatusMessage(messageCode: Int, message: String?)
    fun showSelectionError(errorCode: Int)
    fun showMessage(message: String?)
    fun showDialog(state: Int)
    fun refreshItem(position: Int, payload: Int?)
    fun onItemRemoved(position: Int)
    fun onBasketCountChanged(count: Int)
    /** Keeps the cart (its guid and code) the product went to. */
    fun addToBasket(guid: String, code: String)
    fun openLoginScreen()
    /** The city picker's first entry, shown while no city is picked. */
    fun getLocationLabel(): String
    fun stopTracking()
    fun goToHome()
}
