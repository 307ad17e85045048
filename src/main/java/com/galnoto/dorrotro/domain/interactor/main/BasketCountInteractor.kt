package com.galnoto.dorrotro.domain.interactor.main

import com.galnoto.dorrotro.api.service.network.BaseResponse
import com.galnoto.dorrotro.api.service.parsers.ApiResponse
import com.galnoto.dorrotro.data.service.BasketService
import com.galnoto.dorrotro.domain.callback.ErrorCallbacks
import com.galnoto.dorrotro.domain.callback.ResponseCallback

/**
 * The basket badge's count: the backend's cart, whose totalUnitCount is the number of units in
 * it (see [totalUnitCount]).
 */
class BasketCountInteractor(private val service: BasketService) {

    /** The cart by outcome: the cart (2xx), or the client, server, connection or other error. */
    fun execute(callback: ResponseCallback<ApiResponse>) {
        service.fetchCart(
            { answer -> ErrorCallbacks.dispatch(callback, answer.code, answer) },
            { callback.onInternetError(BaseResponse()) }
        )
    }

    /** Every answer of the backend, the cart or its refusal ("Cart not found."), with its code; nothing without a connection. */
    fun execute(onAnswer: (ApiResponse) -> Unit) {
        service.fetchCart(onAnswer, {})
    }

    companion object {
        /** The units in an answered cart; 0 for an answer that is not a cart. */
        @JvmStatic
        fun totalUnitCount(answer: ApiResponse): Int =
            if (answer.code in 200..299) answer.respJSON?.path("totalUnitCount")?.asInt() ?: 0 else 0
    }
}
