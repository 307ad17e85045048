package com.galnoto.dorrotro.myaccount.v1.orderhistory

import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.parser.JsonParser

/**
 * The order history's data from the backend (GeocodeApi): pages of the signed-in user's online or
 * in-store orders, and the claim of an order's refund into My Credit. Each answer comes on the main
 * thread, to onFailure with the HTTP status (0 where no answer came) and the backend's message
 * where the call failed.
 */
class SddPresenterImpl {

    /** One page of orders: the page's number and the number of pages, both from 1. */
    class Page(val orders: List<MyAccountAdapter>, val page: Int, val pages: Int)

    fun fetchOrders(instore: Boolean, page: Int, statusGroup: String, onPage: (Page) -> Unit, onFailure: (Int, String?) -> Unit) {
        GeocodeApi.fetchOrderHistory(answer({ body ->
            val orders = body.path("orders").mapNotNull { JsonParser.parse(it, MyAccountAdapter::class.java) }
            val pagination = body.path("pagination")
            onPage(Page(orders, pagination.path("currentPage").asInt(page), pagination.path("totalPages").asInt(1)))
        }, onFailure), if (instore) "STORE" else "ONLINE", page, statusGroup)
    }

    /** Claims the order's refund into My Credit; onClaimed gets the order as it is now. */
    fun claim(orderId: String, onClaimed: (MyAccountAdapter) -> Unit, onFailure: (Int, String?) -> Unit) {
        GeocodeApi.claimOrderCredit(answer({ body ->
            onClaimed(JsonParser.parse(body.path("order"), MyAccountAdapter::class.java) ?: MyAccountAdapter())
        }, onFailure), orderId)
    }

    private fun answer(onBody: (JsonNode) -> Unit, onFailure: (Int, String?) -> Unit) =
        object : ApiResponseListener {
            override fun onApiResponse(apiResponse: ApiResponse) {
                if (apiResponse.statusCode in 200..299 && apiResponse.body != null) {
                    onBody(apiResponse.body)
                } else {
                    onFailure(apiResponse.statusCode, apiResponse.ErrorMessage)
                }
            }
        }
}
