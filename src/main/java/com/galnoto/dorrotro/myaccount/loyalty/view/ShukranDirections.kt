package com.galnoto.dorrotro.myaccount.loyalty.view

import androidx.navigation.NavDirections

/** The landing screen's directions (ShukranLandingScreenFragmentDirections under the name it uses). */
class ShukranDirections private constructor() {
    companion object {
        fun linkResultAction(linked: Boolean, status: String): NavDirections = SuccessAction(linked, status, null)

        fun verificationAction(verifyThrough: String): NavDirections = VerificationAction(verifyThrough)
    }
}
