package com.galnoto.dorrotro.bx2.authentication

import android.content.Context
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.model.SignUpmodel
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.data.model.AccessTokenModel
import com.galnoto.dorrotro.parser.JsonParser
import com.galnoto.dorrotro.utils.AppUtils

/**
 * Signs the shopper in and opens accounts against the backend (GeocodeApi). A sign-in keeps the
 * issued token (AppUtils.saveToken, with the favourites flow's login type as the launcher keeps
 * it) and marks the session signed in through the LOGIN and EMAIL settings that the screens read,
 * then keeps the account's FIRSTNAME and LASTNAME (users/current) before it reports the sign-in.
 * An account that is opened is signed in at once with its e-mail and password.
 */
class AuthInteractor(private val context: Context) {

    interface Callback {
        fun onSignedIn(email: String)

        /** The backend's status (0 where no answer came) and its message. */
        fun onFailed(statusCode: Int, message: String)
    }

    fun signIn(email: String, password: String, callback: Callback) {
        GeocodeApi.signIn(object : ApiResponseListener {
            override fun onApiResponse(apiResponse: ApiResponse) {
                if (apiResponse.status != "success") {
                    callback.onFailed(apiResponse.statusCode, apiResponse.ErrorMessage.orEmpty())
                    return
                }
                val token = JsonParser.fromJson(apiResponse.rawResponse, AccessTokenModel::class.java)
                val preferences = AppPreferences(context)
                val loginType = if (preferences.getString("FAVORITE_STATUS").equals("true", ignoreCase = true)) "true" else "false"
                AppUtils(context).saveToken(token.refresh_token, token.access_token, token.expires_in, loginType, context)
                preferences.putBoolean("LOGIN", true)
                preferences.putString("EMAIL", email)
                GeocodeApi.fetchCurrentUser(object : ApiResponseListener {
                    override fun onApiResponse(apiResponse: ApiResponse) {
                        if (apiResponse.status == "success") {
                            preferences.putString("FIRSTNAME", apiResponse.body.path("firstName").asText())
                            preferences.putString("LASTNAME", apiResponse.body.path("lastName").asText())
                        }
                        callback.onSignedIn(email)
                    }
                })
            }
        }, email, password)
    }

    fun signUp(signUp: SignUpmodel, callback: Callback) {
        GeocodeApi.createAccount(object : ApiResponseListener {
            override fun onApiResponse(apiResponse: ApiResponse) {
                if (apiResponse.status != "success") {
                    callback.onFailed(apiResponse.statusCode, apiResponse.ErrorMessage.orEmpty())
                    return
                }
                signIn(signUp.userEmail, signUp.userPassword, callback)
            }
        }, signUp)
    }
}
