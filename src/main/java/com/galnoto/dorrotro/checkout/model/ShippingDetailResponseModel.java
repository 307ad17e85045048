/*
 * Collects everything a shipping step reads from one JSON response. That includes saved addresses,
 * delivery-estimate settings, which payment options are offered, cart validation,
 * click-and-collect eligibility with its store list and customer data, collection-point partner
 * details, and several cart flags. Unknown keys are ignored, and null objects are left out on
 * write. Primitive flags are always written and default to false when absent.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.AddClickCollectStoreRequest;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.FodelCollectionPointPartnerDetails;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ShippingDetailResponseModel {

    @JsonProperty("shippingAddress")
    public ArrayList<Address> shippingAddress = null;

    @JsonProperty("deliveryEstimateServiceEnabled")
    public boolean deliveryEstimateServiceEnabled;

    @JsonProperty("deliveryEstimateMessage")
    public String deliveryEstimateMessage;

    @JsonProperty("codOptionAvailable")
    public boolean codOptionAvailable;

    @JsonProperty("cardOptionAvailable")
    public boolean cardOptionAvailable;

    @JsonProperty("nbkOptionAvailable")
    public boolean nbkOptionAvailable;

    @JsonProperty("debitCardOptionAvailable")
    public boolean debitCardOptionAvailable;

    @JsonProperty("guestUser")
    public boolean guestUser;

    @JsonProperty("cartValidationResponse")
    public CartValidationResponse cartValidationResponse;

    @JsonProperty("clickCollectData")
    public ClickCollectData clickCollectData;

    /**
     * The "clickCollectCustomerData" key is read into the request type used elsewhere for adding a
     * click-and-collect store.
     */
    @JsonProperty("clickCollectCustomerData")
    public AddClickCollectStoreRequest customerData;

    /**
     * The key name differs from the field name, so renaming either one breaks the binding.
     */
    @JsonProperty("lmgCollectionPointPartnerDetailsData")
    public FodelCollectionPointPartnerDetails collectionPointPartnerDetails;

    @JsonProperty("addressAreaNotValid")
    public boolean addressAreaNotValid;

    /**
     * The field is named with an "is" prefix while the key is "cartEligibleForSamedayDelivery".
     */
    @JsonProperty("cartEligibleForSamedayDelivery")
    public boolean iscartEligibleForSamedayDelivery;
@JsonProperty("chatAllowed")
public boolean chatAllowed;

    @JsonProperty("isWalletRedeemEligible")
    public boolean isWalletRedeemEligible;

    /**
     * Static so Jackson can build it without an outer instance. It has only the ignoreUnknown
     * rule, not the outer class's NON_NULL rule.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ClickCollectData {
        @JsonProperty("clickCollectEligible")
        public boolean clickCollectEligible;

        /**
         * Stays null when the key is missing, so callers must handle null as well as an empty
         * list.
         */
        @JsonProperty("posList")
        public ArrayList<CCStoreModel> posList = null;

    }
}
