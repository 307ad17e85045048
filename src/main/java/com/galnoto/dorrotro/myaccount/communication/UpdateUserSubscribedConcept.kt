/*
 * Sends one Communication change to the subscription repository. execute wraps the single item in
 * a list and adds the language code of the current app locale. It then posts the request through a
 * new UserSubscriptionRepository, with the callback wrapped under the "postCommunication" tag.
 */
package com.galnoto.dorrotro.myaccount.communication

import com.galnoto.dorrotro.api.service.network.CallbackWrapper
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.domain.callback.ResponseCallback
import com.galnoto.dorrotro.utils.LocaleUtils

class UpdateUserSubscribedConcept {
    fun execute(
        parameter1: Communication,
        parameter2: ResponseCallback<UserSubscribedUpdateConceptResponseModel>
    ) {
        val userSubscribedUpdateConceptRequestModel =
            UserSubscribedUpdateConceptRequestModel(
                listOf(parameter1),
                LocaleUtils.getLanguageCode(AppController.getInstance())
            )
        UserSubscriptionRepository().updateUserSubscribedConcept(
            userSubscribedUpdateConceptRequestModel,
            CallbackWrapper(parameter2, "postCommunication")
        )
    }
}
