/*
 * Wraps an event for sending: the caller sets action and data, while the key, uid, timestamp and
 * platform tag are fixed when the instance is created.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.utils.BitmapUtils

@JsonIgnoreProperties(ignoreUnknown = true)
class UnbxdEventModel {

    @JsonProperty("data")
    var data: String? = ""

    @JsonProperty("UnbxdKey")
    val unbxdKey = AppConfig.UNBXD_KEY

    @JsonProperty("action")
    var action: String = ""

    @JsonProperty("uid")
    val uid: String = "uid-" + BitmapUtils.generateUid()

    @JsonProperty("t")
    val timestamp: String = BitmapUtils.createTimeStampForUnbxdEvent()

    /**
     * Serialized as a JSON string holding escaped JSON text, not as a nested object.
     */
    @JsonProperty("misc")
    val misc: String = "{\"OS\":\"ANDROID\"}"
}
