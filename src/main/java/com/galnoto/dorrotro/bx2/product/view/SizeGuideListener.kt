package com.galnoto.dorrotro.bx2.product.view

import com.galnoto.dorrotro.api.service.network.ApiResponse

/** What the size guide presenter tells SizeGuideView: the guide's page to open, or why there is none. */
interface SizeGuideListener {

    fun onError(lmsReqResp: ApiResponse)

    fun onTimeout(lmsReqResp: ApiResponse)

    fun onFailure(lmsReqResp: ApiResponse)

    fun openBrandExpWebview(url: String?)
}
