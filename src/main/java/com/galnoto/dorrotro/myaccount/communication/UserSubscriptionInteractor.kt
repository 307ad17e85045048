package com.galnoto.dorrotro.myaccount.communication

import com.galnoto.dorrotro.api.service.network.CallbackWrapper
import com.galnoto.dorrotro.domain.callback.ResponseCallback

/** Loads the user's brand subscriptions and back-in-stock products. */
class UserSubscriptionInteractor {
    fun execute(callback: ResponseCallback<UserSubscriptionResponse>) {
        UserSubscriptionRepository().getUserSubscriptionData(CallbackWrapper(callback, "getCommunication"))
    }
}
