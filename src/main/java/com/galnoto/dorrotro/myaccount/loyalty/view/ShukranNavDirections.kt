package com.galnoto.dorrotro.myaccount.loyalty.view

import androidx.navigation.NavDirections
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel

/** The verified-account screen's directions (OTPVerficationCompletedScreenFragmentDirections), under args. */
class ShukranNavDirections private constructor() {
    object args {
        fun fromStatus(status: String, linkFrom: String): NavDirections = CardStatusAction(status, linkFrom)

        fun fromDetails(linked: Boolean, status: String, details: ShukranDetailsResponseModel): NavDirections =
            SuccessAction(linked, status, details)
    }
}
