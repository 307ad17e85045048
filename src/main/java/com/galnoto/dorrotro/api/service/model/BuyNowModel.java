/*
 * Maps the Buy Now API result onto public fields through Jackson, on top of whatever ApiResponse
 * carries. Unknown JSON keys are skipped, and null fields are left out when the object is written
 * back to JSON.
 */
package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.parsers.ApiResponse;
import com.galnoto.dorrotro.checkout.model.ShippingDetailResponseModel;
import com.galnoto.dorrotro.checkout.orderreview.model.BillingResponseModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;

import java.util.ArrayList;

/**
 * This class is for getting the Buy Now api result
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)

public class BuyNowModel extends ApiResponse {

    /**
     * Stays null when the response has no addresses key, so callers must check for null rather
     * than for an empty list.
     */
    @JsonProperty("addresses")
    public ArrayList<Address> shippingAddress = null;

    @JsonProperty("lmgBillingPageData")
    public BillingResponseModel billingResponseModel;

    @JsonProperty("clickCollectData")
    public ShippingDetailResponseModel.ClickCollectData clickCollectData;

    /**
     * Bound to the JSON key isGDMSItem despite the field name; a missing key leaves it false.
     */
    @JsonProperty("isGDMSItem")
    public boolean guestUser=false;

    @JsonProperty("cartModificationData")
    public CartModificationModel cartModificationData;

    /**
     * Primitive boolean, so an absent key reads as false rather than unknown; the same holds for
     * isdeliveryEstimateServiceEnabled.
     */
    @JsonProperty("cartEligibleForSamedayDelivery")
    public boolean isCartEligibleforSDD;

    @JsonProperty("deliveryEstimateMessage")
    public String deliveryEstimateMessage;

    @JsonProperty("deliveryEstimateServiceEnabled")
    public boolean isdeliveryEstimateServiceEnabled;
}
