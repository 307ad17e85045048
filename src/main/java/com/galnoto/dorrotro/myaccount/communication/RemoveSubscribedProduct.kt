/*
 * Passes the first argument to a newly created UserSubscriptionRepository's
 * removeSubscribedProduct. The caller's callback is wrapped in a CallbackWrapper tagged
 * "unsubscribe".
 */
package com.galnoto.dorrotro.myaccount.communication

import com.galnoto.dorrotro.api.service.network.CallbackWrapper
import com.galnoto.dorrotro.domain.callback.ResponseCallback

class RemoveSubscribedProduct {
    fun execute(
        parameter1: String,
        parameter2: ResponseCallback<UnSubscribeProductResponse>
    ) {
        UserSubscriptionRepository().removeSubscribedProduct(
            parameter1,
            CallbackWrapper(parameter2, "unsubscribe")
        )
    }
}
