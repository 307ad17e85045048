package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle

/**
 * The card host's arguments (ShukranCardHostFragmentArgs under the name its screen uses): whether
 * the screen was opened from a Shukran card and that card's number.
 */
class MyAccountPresenterImpl(private val fromShukran: Boolean = false, private val cardNumber: String = "") {

    fun isFromShukran(): Boolean = fromShukran

    fun getCardNumber(): String = cardNumber

    companion object {
        fun fromBundle(bundle: Bundle): MyAccountPresenterImpl {
            bundle.classLoader = MyAccountPresenterImpl::class.java.classLoader
            return MyAccountPresenterImpl(bundle.getBoolean("isFromShukran", false), bundle.getString("cardNumber") ?: "")
        }
    }
}
