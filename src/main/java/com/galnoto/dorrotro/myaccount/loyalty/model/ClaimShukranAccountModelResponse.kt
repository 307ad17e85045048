/*
 * Holds the fields returned when claiming a loyalty account, extending BaseResponse.
 */
package com.galnoto.dorrotro.myaccount.loyalty.model

import com.galnoto.dorrotro.api.service.network.BaseResponse

data class ClaimShukranAccountModelResponse(
        val active: Boolean,
        val loyaltyVerificationMode: String,
        val memberLinkingStatus: String,
        var okToAccrue: Boolean = false,
        var result: Boolean = false,
        var okToRedeem: Boolean = false,
        var scbCard: Boolean = false,
        var verifiedUser: Boolean,
        val message: String
) : BaseResponse()
