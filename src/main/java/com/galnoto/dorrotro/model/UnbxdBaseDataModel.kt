/*
 * Supplies the visit fields shared by the tracking payload subclasses, and Jackson serializes them
 * together with each subclass's own properties.
 */
package com.galnoto.dorrotro.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.conifguration.ApplicationPreferences

@JsonIgnoreProperties(ignoreUnknown = true)
open class UnbxdBaseDataModel {
    @JsonProperty("url")
    val url = ""

    @JsonProperty("referrer")
    val referrer = ""

    /**
     * Read once when the object is built, so a later change to the stored unbxdVisitSent flag does
     * not alter an existing instance; true gives "repeat", false gives "first_time".
     */
    @JsonProperty("visit_type")
    val visit_type = if (ApplicationPreferences(AppController.getInstance()).getBoolean("unbxdVisitSent")) "repeat" else "first_time"

    /**
     * Also fixed at construction, taken from the analytics tracker's current visit id.
     */
    @JsonProperty("visitId")
    val visitId = AppSettings.AnalyticsTracker.getVisitId()

    @JsonProperty("ver")
    val ver = ""

    @JsonProperty("_uf")
    val _uf = ""
}
