package com.galnoto.dorrotro.data.service

import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.ApiConfig
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.api.service.network.RequestCanceller
import com.galnoto.dorrotro.api.service.parsers.ApiResponse
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.parser.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The shopper's cart on the backend: the signed-in user's cart, else the guest cart whose id is
 * kept under ANONYMOUSCARTID. Answers come on the main thread.
 */
class BasketService {

    /** Gets the cart; [onAnswer] has any answer of the backend (its code, JSON and errors), [onNoAnswer] a lost connection. */
    fun fetchCart(onAnswer: (ApiResponse) -> Unit, onNoAnswer: (IOException) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        val request = Request.Builder().url(ApiConfig.baseUrl + cartPath()).tag(TAG).build()
        val call = AppController.getInstance().retrofit.callFactory().newCall(request)
        RequestCanceller.track(TAG, call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                RequestCanceller.done(TAG, call)
                if (!call.isCanceled()) main.post { onNoAnswer(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                RequestCanceller.done(TAG, call)
                val answer = response.use { toApiResponse(it) }
                if (!call.isCanceled()) main.post { onAnswer(answer) }
            }
        })
    }

    private fun cartPath(): String {
        val guestCart = AppPreferences(AppController.getInstance()).getString(GeocodeApi.PREF_GUEST_CART)
        val signedIn = !ApiConfig.accessToken.isNullOrEmpty()
        return "carts/" + if (signedIn || guestCart.isEmpty()) "current" else guestCart
    }

    private fun toApiResponse(response: Response): ApiResponse {
        val json: JsonNode? = response.body?.string()?.let { JsonParser.fromJson(it, JsonNode::class.java) }
        val answer = json?.let { JsonParser.parse(it, ApiResponse::class.java) } ?: ApiResponse()
        answer.code = response.code
        answer.respJSON = json
        return answer
    }

    companion object {
        const val TAG = "basketCount"
    }
}
