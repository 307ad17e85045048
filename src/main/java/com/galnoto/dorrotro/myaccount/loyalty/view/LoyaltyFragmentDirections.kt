package com.galnoto.dorrotro.myaccount.loyalty.view

import androidx.navigation.NavDirections

/** The mobile number screen's directions (EnterMobileNumberFragmentDirections under the name it uses). */
class LoyaltyFragmentDirections private constructor() {
    companion object {
        fun actionToVerification(verifyThrough: String): NavDirections = VerificationAction(verifyThrough)
    }
}
