package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel

/*
 * The actions of new_shukran_card_flow_navigation with their arguments, as Navigation's safe-args
 * builds them; the screens reach them through the Directions names they use.
 */

/** To the code screen, which sends the code through verifyThrough ("SMS", "EMAIL", "CREATE"). */
internal data class VerificationAction(val verifyThrough: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_verification

    override fun getArguments(): Bundle = Bundle().apply { putString("verifyThrough", verifyThrough) }
}

/** To the error screen, for a card or link status (BLOCKED, LOCKED_..., an enquiry status). */
internal data class CardStatusAction(val status: String, val linkFrom: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigate_to_error_screen

    override fun getArguments(): Bundle = Bundle().apply {
        putString("shukranLinkErrorStatusMessage", status)
        putString("linkFrom", linkFrom)
    }
}

/** To the success screen, with the member's card where the flow has its details. */
internal data class SuccessAction(
    val linked: Boolean,
    val status: String,
    val details: ShukranDetailsResponseModel?,
    val isFromShukran: Boolean = false,
    val cardNumber: String = ""
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_shukran_success

    override fun getArguments(): Bundle = Bundle().apply {
        putBoolean("linked", linked)
        putString("status", status)
        putSerializable("details", details)
        putBoolean("isFromShukran", isFromShukran)
        putString("cardNumber", cardNumber)
    }
}
