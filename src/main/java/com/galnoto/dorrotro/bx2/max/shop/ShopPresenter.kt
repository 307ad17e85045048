package com.galnoto.dorrotro.bx2.max.shop

import com.galnoto.dorrotro.module.utils.NavigationArgs

interface ShopPresenter {
    fun start(args: NavigationArgs)
    fun onResume()
    fun selectDepartment(code: String?)
}
