package com.galnoto.data.product

import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.bx2.product.domain.model.ProductV2
import com.galnoto.dorrotro.parser.JsonParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads a product's recommendations; the answer (null when the backend fails) comes on the main thread. */
class RandsRepository(private val service: RandsService) {

    private val main = Handler(Looper.getMainLooper())

    fun loadRecommendations(code: String, type: String, done: (List<ProductV2>?) -> Unit) {
        service.getRecommendations(code, type).enqueue(object : Callback<JsonNode> {
            override fun onResponse(call: Call<JsonNode>, response: Response<JsonNode>) {
                val products = response.body()?.takeIf { response.isSuccessful }?.path("products")?.let {
                    JsonParser.getMapper().convertValue(it, object : TypeReference<List<ProductV2>>() {})
                }
                main.post { done(products) }
            }

            override fun onFailure(call: Call<JsonNode>, t: Throwable) {
                main.post { done(null) }
            }
        })
    }
}
