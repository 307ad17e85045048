package com.galnoto.dorrotro.bx2.product.view.custom

import com.galnoto.dorrotro.bx2.product.data.PincodeRepository

/** Hands the row its delivery info; the check itself goes through the page (PinCodeFragment). */
class PinCodePresenterImpl(private val view: PinCodeContract, private val repository: PincodeRepository) : PinCodePresenter {

    private var info: DeliveryInfo? = null

    override fun loadDeliveryInfo(info: DeliveryInfo) {
        this.info = info
        view.onDeliveryInfo(info)
    }

    /** The row's link shows its delivery info again. */
    override fun onActionLinkClick() {
        info?.let { view.onPincodeResult(it) }
    }
}
