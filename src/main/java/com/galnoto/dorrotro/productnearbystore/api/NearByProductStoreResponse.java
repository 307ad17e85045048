/*
 * Models a JSON reply about stores near an item. Jackson fills itemId, message and nearByStores
 * from keys of the same names, skips unknown keys, and leaves null fields out when writing. It
 * extends BaseResponse, so any fields that class declares are mapped alongside these.
 */
package com.galnoto.dorrotro.productnearbystore.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.network.BaseResponse;

import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)

public class NearByProductStoreResponse extends BaseResponse {

    @JsonProperty("itemId")
    private String itemId;
    @JsonProperty("message")
    private String message;
    /**
     * Stays null when the key is absent, and NON_NULL then also leaves it out on serialization.
     */
    @JsonProperty("nearByStores")
    private List<NearByStoresDetails> nearByStores;

    public final String getItemId() {
        return this.itemId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<NearByStoresDetails> getNearByStores() {
        return this.nearByStores;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setNearByStores(List<NearByStoresDetails> nearByStores) {
        this.nearByStores = nearByStores;
    }
}
