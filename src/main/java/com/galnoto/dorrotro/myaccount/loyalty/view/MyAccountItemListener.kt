package com.galnoto.dorrotro.myaccount.loyalty.view

import androidx.navigation.NavDirections
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel

/** The card host's directions (ShukranCardHostFragmentDirections under the name its screen uses). */
class MyAccountItemListener private constructor() {
    companion object {
        fun actionToVerification(loyaltyMode: String): NavDirections = VerificationAction(loyaltyMode)

        fun actionToCardStatus(status: String, cardStatus: String): NavDirections = CardStatusAction(status, cardStatus)

        /** A linked member's card, on the success screen. */
        fun actionToShukranCard(isFromShukran: Boolean, cardNumber: String, model: ShukranDetailsResponseModel): NavDirections =
            SuccessAction(true, "LINKED", model, isFromShukran, cardNumber)
    }
}
