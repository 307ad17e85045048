package com.galnoto.dorrotro.myaccount.loyalty.view

import androidx.navigation.NavDirections
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel

/** The code screen's directions (ShukranVerifyOTPFragmentDirections under the name it uses). */
class SpecificationClickListener private constructor() {

    fun linkedAccountDirection(linked: Boolean, status: String, details: ShukranDetailsResponseModel): NavDirections =
        SuccessAction(linked, status, details)

    fun accountEnquiryDirection(status: String, linkFrom: String): NavDirections = CardStatusAction(status, linkFrom)

    companion object {
        val instance = SpecificationClickListener()
    }
}
