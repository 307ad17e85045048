package com.galnoto.dorrotro.bx2.max.home

import com.galnoto.dorrotro.module.utils.NavigationArgs

interface HomePresenter {
    fun start(args: NavigationArgs?)
    fun refresh()
    fun onScrollStopped(firstVisibleItem: Int, lastVisibleItem: Int)
    fun onLoadMore(lastVisibleItem: Int, loadingMore: Boolean)
    fun selectDepartment(code: String)
}
