/*
 * Jackson-mapped response for a nearby return-to-store lookup, holding a message and a list of
 * NearByRtsModel entries on top of the fields inherited from BaseResponse.
 */
package com.galnoto.dorrotro.myaccount.return2store.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.network.BaseResponse;

import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing the parse, and null fields are left out when
 * the object is serialised.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NearByRtsResponse extends BaseResponse {

    @JsonProperty("message")
    private String message;

    @JsonProperty("nearByStores")
    private List<NearByRtsModel> nearByStores;

    public final String getMessage() {
        return this.message;
    }

    public final List<NearByRtsModel> getNearByStores() {
        return this.nearByStores;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setNearByStores(List<NearByRtsModel> list) {
        this.nearByStores = list;
    }
}
