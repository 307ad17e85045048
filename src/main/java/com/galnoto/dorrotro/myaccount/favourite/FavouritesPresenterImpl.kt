package com.galnoto.dorrotro.myaccount.favourite

import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.network.NetworkError
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.parser.JsonParser
import com.galnoto.dorrotro.repository.impl.CommonRepository
import com.galnoto.dorrotro.repository.impl.FavouritesRepository
import com.galnoto.dorrotro.utils.AppUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Loads the signed-in user's favourites from FavouritesService a page at a time (a guest gets the
 * sign-in state), removes them there, and adds a row's product in its picked size to the
 * shopper's cart through CommonService (a cart is made first where there is none).
 */
class FavouritesPresenterImpl(
    private val view: FavouritesView,
    private val repository: FavouritesRepository,
    private val commonRepository: CommonRepository
) : FavouritesPresenter {

    private val items: MutableList<RecyclerItem> = ArrayList()
    private var nextPage = 0
    private var canLoadMore = false
    private var loading = false
    private var pendingRemoval = NONE

    override fun start(args: NavigationArgs?) {
        if (!AppUtils.isLoggedIn()) {
            view.showGuestState()
            view.stopTracking()
            return
        }
        load(0)
    }

    override fun retry() {
        start(null)
    }

    override fun onTakeMeHome() {
        view.goToHome()
    }

    /** The screen counts the lists it was shown; the page asked for is the one after those loaded here. */
    override fun loadMore(page: Int) {
        if (canLoadMore && !loading) {
            load(nextPage)
        }
    }

    private fun load(page: Int) {
        if (page == 0) {
            view.showLoadingState()
        }
        loading = true
        repository.service.getFavourites(page, PAGE_SIZE).answer({ response ->
            loading = false
            val body = response.body()
            when {
                body != null -> showPage(page, body)
                response.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> signInAgain()
                page == 0 -> {
                    view.showErrorState()
                    view.stopTracking()
                }
                else -> view.showMessage(errorMessage(response))
            }
        }, {
            loading = false
            view.showNoInternetToast()
            if (page == 0) {
                view.showApiErrorState()
                view.stopTracking()
            }
        })
    }

    private fun showPage(page: Int, body: JsonNode) {
        if (page == 0) {
            items.clear()
        }
        body.path("products").forEach { items.add(FavouriteProduct.from(it, view.getLocationLabel())) }
        val pagination = body.path("pagination")
        nextPage = page + 1
        canLoadMore = pagination.path("currentPage").asInt() + 1 < pagination.path("totalPages").asInt()
        if (items.isEmpty()) {
            showEmpty()
        } else {
            view.showFavourites(items, canLoadMore)
        }
    }

    private fun showEmpty() {
        view.hideRemoveAll()
        view.showEmptyFavourites()
        view.stopTracking()
    }

    private fun signInAgain() {
        view.hideLoading()
        view.openLoginScreen()
        view.showGuestState()
    }

    /** A size is kept only while it is in stock. */
    override fun selectSize(position: Int) {
        val product = getProduct(position)
        if (product.size != null && product.stock[product.size] == 0) {
            product.selectedSize = -1
            view.showStatusMessage(103, null)
        }
        view.refreshItem(position, PAYLOAD_SIZE)
    }

    override fun selectCity(position: Int) {
        view.refreshItem(position, PAYLOAD_CITY)
    }

    override fun addToBasket(position: Int) {
        val product = getProduct(position)
        val size = product.size
        if (size == null) {
            view.showSelectionError(900)
            return
        }
        if (product.cities.isNotEmpty() && product.selectedCity < 0) {
            view.showSelectionError(901)
            return
        }
        val entry = JsonParser.getMapper().createObjectNode()
            .put("product", product.pdpProduct.code).put("size", size).put("quantity", 1)
        val cartId = if (AppUtils.isLoggedIn()) "current" else AppUtils.getGuestCartId()
        if (cartId.isEmpty()) {
            createCartAndAdd(entry)
        } else {
            addEntry(cartId, entry, true)
        }
    }

    private fun addEntry(cartId: String, entry: JsonNode, mayCreateCart: Boolean) {
        commonRepository.service.addToCart(cartId, entry).answer({ response ->
            val cart = response.body()
            when {
                cart != null -> {
                    view.addToBasket(cart.path("guid").asText(), cart.path("code").asText())
                    view.onBasketCountChanged(cart.path("totalUnitCount").asInt())
                    view.showStatusMessage(702, null)
                }
                response.code() == HttpURLConnection.HTTP_NOT_FOUND && mayCreateCart -> createCartAndAdd(entry)
                response.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> view.openLoginScreen()
                else -> view.showApiError(NetworkError(errorMessage(response)))
            }
        }, { view.showNoInternetToast() })
    }

    private fun createCartAndAdd(entry: JsonNode) {
        commonRepository.service.createCart(JsonParser.getMapper().createObjectNode()).answer({ response ->
            val cart = response.body()
            if (cart != null) {
                addEntry(if (AppUtils.isLoggedIn()) "current" else cart.path("guid").asText(), entry, false)
            } else {
                showError(response)
            }
        }, { view.showNoInternetToast() })
    }

    override fun getProduct(position: Int): FavouriteProduct = items[position] as FavouriteProduct

    override fun removeItem(position: Int) {
        pendingRemoval = position
        view.showDialog(7)
    }

    override fun removeAll() {
        pendingRemoval = ALL
        view.showDialog(8)
    }

    override fun confirmRemoveAll() {
        val position = pendingRemoval
        pendingRemoval = NONE
        view.showLoadingState()
        if (position == ALL) {
            repository.service.removeAllFavourites().answer({ response ->
                view.hideLoading()
                if (response.isSuccessful) {
                    items.clear()
                    canLoadMore = false
                    showEmpty()
                } else {
                    removalFailed(response)
                }
            }, { removalLost() })
            return
        }
        val product = getProduct(position)
        repository.service.removeFavourite(product.pdpProduct.code).answer({ response ->
            view.hideLoading()
            if (response.isSuccessful) {
                val index = items.indexOf(product)
                items.removeAt(index)
                view.onItemRemoved(index)
                view.showStatusMessage(700, null)
                if (items.isEmpty()) {
                    showEmpty()
                }
            } else {
                removalFailed(response)
            }
        }, { removalLost() })
    }

    private fun removalFailed(response: Response<JsonNode>) {
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            signInAgain()
        } else {
            showError(response)
        }
    }

    /** The backend's message for the refusal (101), or the general error (100) where it sent none. */
    private fun showError(response: Response<JsonNode>) {
        val message = errorMessage(response)
        if (message == null) {
            view.showStatusMessage(100, null)
        } else {
            view.showStatusMessage(101, message)
        }
    }

    private fun removalLost() {
        view.hideLoading()
        view.showNoInternetToast()
    }

    /** The backend's message for a refused call; null where it sent none. */
    private fun errorMessage(response: Response<JsonNode>): String? {
        val text = response.errorBody()?.string() ?: return null
        val message = JsonParser.fromJson(text, JsonNode::class.java)?.path("message")
        return if (message == null || message.isMissingNode) null else message.asText()
    }

    /** Sends the call; its answer, or its loss, is handled on the main thread. */
    private fun Call<JsonNode>.answer(onAnswer: (Response<JsonNode>) -> Unit, onNoAnswer: () -> Unit) {
        val main = Handler(Looper.getMainLooper())
        enqueue(object : Callback<JsonNode> {
            override fun onResponse(call: Call<JsonNode>, response: Response<JsonNode>) {
                main.post { onAnswer(response) }
            }

            override fun onFailure(call: Call<JsonNode>, t: Throwable) {
                main.post { onNoAnswer() }
            }
        })
    }

    companion object {
        const val PAGE_SIZE = 10
        const val PAYLOAD_SIZE = 1
        const val PAYLOAD_CITY = 2
        private const val NONE = -2
        private const val ALL = -1
    }
}
