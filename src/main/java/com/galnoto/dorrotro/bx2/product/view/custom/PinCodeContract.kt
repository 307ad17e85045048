package com.galnoto.dorrotro.bx2.product.view.custom

/** The pin code check row, as its presenter tells it. */
interface PinCodeContract {
    fun onPincodeResult(deliveryInfo: DeliveryInfo)

    fun onDeliveryInfo(deliveryInfo: DeliveryInfo)
}
