package com.galnoto.dorrotro.bx2.product.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The backend's answer on a pin code: whether it is served, its city, the delivery estimate and the geo segment. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PinCodeValidationModel {

    @JsonProperty("pinCode")
    private String pinCode;
    @JsonProperty("city")
    private String city;
    @JsonProperty("serviceable")
    private boolean serviceable;
    @JsonProperty("deliveryEstimate")
    private String deliveryEstimate;
    @JsonProperty("deliveryEstimateDateMessage")
    private String deliveryEstimateDateMessage;
    @JsonProperty("geoSegment")
    private String geoSegment;

    public String getPinCode() {
        return pinCode;
    }

    public String getCity() {
        return city;
    }

    public boolean isServiceable() {
        return serviceable;
    }

    public String getDeliveryEstimate() {
        return deliveryEstimate;
    }

    public String getDeliveryEstimateDateMessage() {
        return deliveryEstimateDateMessage;
    }

    public String getGeoSegment() {
        return geoSegment;
    }
}
