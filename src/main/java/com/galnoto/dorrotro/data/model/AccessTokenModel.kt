package com.galnoto.dorrotro.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The backend's token answer: {"access_token", "refresh_token", "expires_in" (seconds), "token_type"}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AccessTokenModel {
    var access_token: String = ""
    var refresh_token: String = ""
    var expires_in: Long = 0
}
