/*
 * Carries a single integer code from the meta object of a response, bound to the JSON key code; it
 * stays null when that key is absent.
 */
package com.galnoto.dorrotro.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class MetaDataModel {
      @JsonProperty("code")
      private Integer code;

    public final Integer getCode() {
        return this.code;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }
}
