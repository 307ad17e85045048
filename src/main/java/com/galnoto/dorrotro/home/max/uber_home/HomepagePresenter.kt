package com.galnoto.dorrotro.home.max.uber_home

import com.galnoto.dorrotro.module.utils.NavigationArgs

interface HomepagePresenter {
    fun start(args: NavigationArgs?)
    fun loadInitialData()
    fun loadNextPage(firstVisiblePosition: Int, reachedEnd: Boolean)
    fun onScrollIdle(lastVisiblePosition: Int, firstVisiblePosition: Int)
    fun refresh()
    fun requestLocation()
    fun setLoadingVisible(visible: Boolean)
    fun onAddressSelected(pincode: String)
}
