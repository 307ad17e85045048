package com.galnoto.dorrotro.bx2.product.view

import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.bx2.product.data.ProductDataService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.SocketTimeoutException

/** Asks the backend for the page of the size guide (by its id) of a product; the listener opens it. */
class SizeGuidePresenterImpl(private val listener: SizeGuideListener) : SizeGuidePresenter {

    private val main = Handler(Looper.getMainLooper())

    override fun loadSizeGuide(cartesianId: String?, productCode: String) {
        val service = AppController.getInstance().retrofit.create(ProductDataService::class.java)
        service.getSizeGuide(productCode, cartesianId).enqueue(object : Callback<JsonNode> {
            override fun onResponse(call: Call<JsonNode>, response: Response<JsonNode>) {
                val body = response.body()
                main.post {
                    if (response.isSuccessful && body != null) {
                        listener.openBrandExpWebview(body.path("url").asText())
                    } else {
                        listener.onError(answer(response.code(), response.message()))
                    }
                }
            }

            override fun onFailure(call: Call<JsonNode>, t: Throwable) {
                main.post {
                    if (t is SocketTimeoutException) listener.onTimeout(answer(0, t.message)) else listener.onFailure(answer(0, t.message))
                }
            }
        })
    }

    private fun answer(code: Int, message: String?) = ApiResponse().apply {
        statusCode = code
        ErrorMessage = message
    }
}
