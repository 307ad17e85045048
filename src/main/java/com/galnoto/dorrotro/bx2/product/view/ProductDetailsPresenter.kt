package com.galnoto.dorrotro.bx2.product.view

import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.bx2.product.data.ProductDataService
import com.galnoto.dorrotro.bx2.product.domain.model.ProductV2
import com.galnoto.dorrotro.data.service.BasketService
import com.galnoto.dorrotro.domain.interactor.main.BasketCountInteractor
import com.galnoto.dorrotro.parser.JsonParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the product page's product from the backend and the basket's count. */
class ProductDetailsPresenter(private val view: ProductDetailsView, private val service: ProductDataService) {

    /** Retrofit answers on its own thread; the view is told on the main one. */
    private val main = Handler(Looper.getMainLooper())

    var product: ProductV2? = null
        private set

    fun loadProduct(code: String) {
        service.getProduct(code).enqueue(object : Callback<JsonNode> {
            override fun onResponse(call: Call<JsonNode>, response: Response<JsonNode>) {
                main.post { onProduct(response) }
            }

            override fun onFailure(call: Call<JsonNode>, t: Throwable) {
                main.post { view.showProductError(null) }
            }
        })
    }

    private fun onProduct(response: Response<JsonNode>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val loaded = JsonParser.getMapper().convertValue(body, ProductV2::class.java)
            product = loaded
            view.showProduct(loaded)
        } else {
            val error = response.errorBody()?.string()
            view.showProductError(error?.let { JsonParser.getMapper().readTree(it).path("message").asText(null) })
        }
    }

    fun loadBasketCount() {
        BasketCountInteractor(BasketService()).execute { answer ->
            view.showBasketCount(BasketCountInteractor.totalUnitCount(answer))
        }
    }
}
