package com.galnoto.dorrotro.cms.presenter

import android.os.Handler
import android.os.Looper
import android.util.Patterns
import com.applications.lifestyle.R
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.ApiConfig
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.cms.contract.FeedbackPresenter
import com.galnoto.dorrotro.cms.contract.FeedbackView
import com.galnoto.dorrotro.parser.JsonParser
import com.galnoto.dorrotro.utils.MobileNumberUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * The write-to-us form: loads the stores from the backend (GET stores), checks every field (each
 * error shown or cleared), and sends a valid form to POST feedback. A refused form is a submit
 * failure, a server fault a server error, no answer a network error. Answers come on the main thread.
 */
class FeedbackPresenterImpl(private val view: FeedbackView) : FeedbackPresenter {

    private val main = Handler(Looper.getMainLooper())
    private var channel = ""
    private var stores: List<JsonNode> = emptyList()

    private fun call(request: Request, onAnswer: (Int, JsonNode?) -> Unit, onNoAnswer: () -> Unit) {
        AppController.getInstance().retrofit.callFactory().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onNoAnswer() }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string() }
                val json = JsonParser.fromJson(text, JsonNode::class.java)
                main.post { onAnswer(response.code, json) }
            }
        })
    }

    override fun loadFeedbackOptions() {
        val request = Request.Builder().url(ApiConfig.baseUrl + "stores?country=" + AppConfig.country).build()
        call(request, { code, json ->
            if (code != 200 || json == null) {
                view.fallbackToOnline()
                return@call
            }
            stores = json.path("stores").toList()
            val context = AppController.getInstance()
            val names = ArrayList<String>()
            names.add(context.getString(R.string.feedback_select_store))
            stores.map { it.path("name").asText() }.distinct().forEach { names.add(it) }
            if (AppConfig.isUae()) {
                view.showStores(names)
            } else {
                val cities = ArrayList<String>()
                cities.add(context.getString(R.string.feedback_select_city))
                stores.map { it.path("city").asText() }.filter { it.isNotEmpty() }.distinct().forEach { cities.add(it) }
                view.showStoreList(names)
                view.showCityList(cities)
            }
        }, { view.fallbackToOnline() })
    }

    override fun setFeedbackChannel(channel: String) {
        this.channel = channel
    }

    override fun isCitySelectionRequired(store: String): Boolean =
        stores.filter { it.path("name").asText() == store }.map { it.path("city").asText() }.distinct().size > 1

    override fun submitFeedback(feedbackData: FeedbackData) {
        var valid = true
        if (feedbackData.name.isNullOrEmpty()) {
            view.showNameError()
            valid = false
        } else {
            view.clearNameError()
        }
        val email = feedbackData.email.orEmpty()
        if (email.isEmpty()) {
            view.showEmailRequiredError()
            valid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showEmailError()
            valid = false
        } else {
            view.clearEmailError()
        }
        val mobile = MobileNumberUtils.validateNumber(feedbackData.mobileNumber.orEmpty())
        if (!MobileNumberUtils.isValid(mobile)) {
            view.showMobileError(mobile)
            valid = false
        } else {
            view.clearMobileError()
        }
        if (feedbackData.message.isNullOrEmpty()) {
            view.showMessageError()
            valid = false
        } else {
            view.clearMessageError()
        }
        val lmr = feedbackData.lmrNumber.orEmpty()
        if (lmr.isNotEmpty() && !lmr.all { it.isDigit() }) {
            view.showLmrError()
            valid = false
        } else {
            view.clearLmrError()
        }
        if (channel.isEmpty()) {
            view.showFeedbackTypeError()
            valid = false
        } else if (channel == IN_STORE) {
            if (feedbackData.store == null) {
                view.showStoreError()
                valid = false
            }
            if (!AppConfig.isUae() && feedbackData.city.isNullOrEmpty() && feedbackData.selectedCity == null) {
                view.showCityError()
                valid = false
            } else {
                view.clearCityError()
            }
        }
        if (!valid) {
            return
        }
        view.showProgressDialog()
        val body = JsonParser.getMapper().createObjectNode()
            .put("name", feedbackData.name).put("email", email)
            .put("mobileNumber", feedbackData.mobileNumber).put("message", feedbackData.message)
            .put("lmrNumber", lmr).put("channel", channel).put("store", feedbackData.store)
            .put("city", feedbackData.selectedCity ?: feedbackData.city).put("country", AppConfig.country)
        val request = Request.Builder().url(ApiConfig.baseUrl + "feedback")
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        call(request, { code, json ->
            when {
                code in 200..299 -> view.showFeedbackSuccess(ApiResponse().also {
                    it.statusCode = code
                    it.body = json
                    it.status = json?.path("status")?.asText().orEmpty()
                })
                code >= 500 -> view.showServerError()
                else -> view.showSubmitFailure()
            }
        }, { view.showNetworkError() })
    }

    companion object {
        const val IN_STORE = "In-Store"
    }
}
