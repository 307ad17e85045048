package com.galnoto.dorrotro.bx2.product.view.custom

/** The pin code check row's presenter. */
interface PinCodePresenter {
    fun loadDeliveryInfo(info: DeliveryInfo)

    fun onActionLinkClick()
}
