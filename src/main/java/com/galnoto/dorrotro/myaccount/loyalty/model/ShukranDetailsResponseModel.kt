/*
 * Collects a Shukran member's profile, point balances, tier and linking state in one mutable
 * object; each field starts empty, zero or false, so none is null.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model

import com.galnoto.dorrotro.api.service.network.BaseResponse
import java.io.Serializable

/**
 * With no serialVersionUID declared, Java serialization computes one from the class shape.
 */
class ShukranDetailsResponseModel : BaseResponse(), Serializable {
    var active: Boolean = false
    var displayName: String = ""
    var mobileNumber: String = ""
    var memberStatus: String = ""
    var emailID: String = ""
    var firstName: String = ""
    var expiringDate: String = ""
    /**
     * Point amounts are Double, so fractional values are kept.
     */
    var expiringPoints: Double = 0.0
    var okToAccrue: Boolean = false
    var memberLinkingStatus: String = ""
    var loyaltyVerificationMode: String = ""
    var result: Boolean = false
    var tierStatus: String = ""
    var cardNumber: String= ""
    var pointsAvailable: Double = 0.0
    var pendingPoints: Double = 0.0
    var accountEnquiryStatus: String = ""
    var okToRedeem: Boolean = false
    var scbCard: Boolean = false
    var loyaltyLinkingMode: String = ""
    var verifiedUser: Boolean = false
}
