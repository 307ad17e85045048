package com.galnoto.dorrotro.utils.extensions

import com.galnoto.dorrotro.myaccount.communication.UserSubscribedProductModel
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

/** Reports that a product awaited back in stock was opened from the communication screen. */
fun UserSubscribedProductModel.logProductEvent() =
    AnalyticsUtils.trackEvent("Communication", "Product Click", productCode)
