package com.galnoto.dorrotro.myaccount.loyalty.view

import androidx.navigation.NavDirections
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel

/** The landing screen's directions (ShukranLandingScreenFragmentDirections under the name it uses). */
class ShukranDirections private constructor() {
    companion object {
        fun linkResultAction(linked: Boolean, status: String, details: ShukranDetailsResponseModel?): NavDirections =
            SuccessAction(linked, status, details)

        fun verificationAction(verifyThrough: String): NavDirections = VerificationAction(verifyThrough)
    }
}
