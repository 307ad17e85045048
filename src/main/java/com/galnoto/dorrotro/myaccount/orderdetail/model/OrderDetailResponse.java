/*
 * Maps the order-detail JSON for one order onto public fields, on top of whatever BillingData
 * holds. It nests other models from this package, such as PaymentInfo, Address, FraudProfile,
 * ReasonCodes, Consignment, ReturnCancelResponse and ReturnPickUpAddress, alongside checkout
 * models for charges, delivery costs and slots. Unknown keys are skipped on read and null
 * references are dropped on write. Primitive flags and counts default to false or 0 when absent
 * and are still written.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.Charges;
import com.galnoto.dorrotro.checkout.model.KeyValue;
import com.galnoto.dorrotro.checkout.model.MyCreditDetails;
import com.galnoto.dorrotro.checkout.model.RtsIncentives;
import com.galnoto.dorrotro.checkout.model.SlotandCostModel;
import com.galnoto.dorrotro.checkout.model.DeliveryCost;
import com.galnoto.dorrotro.data.model.BillingData;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OrderDetailResponse extends BillingData {

    @JsonProperty("code")
    public String code;

    @JsonProperty("guid")
    public String guid;

    @JsonProperty("status")
    public String status;

    @JsonProperty("statusDisplay")
    public String statusDisplay;

    @JsonProperty("created")
    public String created;

    @JsonProperty("isMultiPayment")
    public boolean isMultiPayment;

    @JsonProperty("store")
    public String store;

    @JsonProperty("paymentInfo")
    public PaymentInfo paymentInfo;

    @JsonProperty("regionDeliveryEstimate")
    public String regionDeliveryEstimate;

    @JsonProperty("pincodeDeliveryEstimate")
    public String pincodeDeliveryEstimate;

    @JsonProperty("conceptSpecificCalculatedDeliveryCost")
    public ArrayList<DeliveryCost> conceptSpecificCalculatedDeliveryCost;

    /**
     * The Java name differs from the JSON key customerReservedSlotCostData; the key is the wire
     * contract, so renaming the field alone leaves the JSON format unchanged.
     */
    @JsonProperty("customerReservedSlotCostData")
    public ArrayList<SlotandCostModel> deliveryCostandSlotData;

    @JsonProperty("paymentPromotionDiscount")
    public Price paymentPromotionDiscount;

    @JsonProperty("isNextDay")
    public boolean isNextDay;

    @JsonProperty("progressStatus")
    public String progressStatus;

    @JsonProperty("otpCommunicationChannel")
    public String otpCommunicationChannel;

    @JsonProperty("deliveryAddress")
    public Address deliveryAddress;

    @JsonProperty("charges")
    public Charges charges;

    @JsonProperty("fraudProfile")
    public FraudProfile fraudProfile;

    @JsonProperty("otpResponse")
    public OtpResponse otpResponse;

    /**
     * Initialised to an empty list, so an order without this key still yields a list that can be
     * iterated; the empty list is written as [] because NON_NULL keeps non-null values.
     */
    @JsonProperty("customerReservedSlot")
    public ArrayList<KeyValue<DeliverySlot>> customerReservedSlot = new ArrayList<>();

    @JsonProperty("totalLoyaltyPoints")
    public int totalLoyaltyPoints;

    @JsonProperty("loyaltyCardNumber")
    public String loyaltyCardNumber;

    @JsonProperty("myCreditDetails")
    public MyCreditDetails myCreditDetails;

    /**
     * The field issameDayOrder is filled from the JSON key samedayDeliveryOrder.
     */
    @JsonProperty("samedayDeliveryOrder")
    public boolean issameDayOrder;

    @JsonProperty("isCod")
    public boolean isCod;

    @JsonProperty("isOtpRequiredForOrder")
    public boolean isOtpRequiredForOrder;

    @JsonProperty("clickCollect")
    public boolean clickCollect;

    @JsonProperty("reasonCodes")
    public ReasonCodes reasonCodes;

    @JsonProperty("cancelEligible")
    public boolean cancelEligible;

    /**
     * Same ReasonCodes type as reasonCodes and exchangeReasonCodes, but read from the
     * cancelReasonCodes key.
     */
    @JsonProperty("cancelReasonCodes")
    public ReasonCodes cancelReasons;

    @JsonProperty("paymentType")
    public String paymentType;

    @JsonProperty("exchangeReasonCodes")
    public ReasonCodes exchangeReasonCodes;

    @JsonProperty("loyaltyRedeemedPoints")
    public int loyaltyRedeemedPoints;

    @JsonProperty("isReplacementOrder")
    public boolean isReplacementOrder;

    /**
     * The JSON key is collectionPoint, not the field name.
     */
    @JsonProperty("collectionPoint")
    public FodelCollectionPoint fodelCollectionPoint;

    @JsonProperty("type")
    public String type;

    @JsonProperty("loyaltyMemberData")
    public LoyaltyMemberData loyaltyMemberData;

    @JsonProperty("accountTransferEnabled")
    public boolean accountTransferEnabled;

    @JsonProperty("productDiscounts")
    public Price productDiscounts;

    @JsonProperty("returnsEligible")
    public boolean returnsEligible;

    /**
     * The plural JSON key consignments fills the singular-named field.
     */
    @JsonProperty("consignments")
    public ArrayList<Consignment> consignment;

    @JsonProperty("paymentMode")
    public PaymentMode paymentMode;

    /**
     * The JSON key is the singular rtsIncentive.
     */
    @JsonProperty("rtsIncentive")
    public RtsIncentives rtsIncentives;

    @JsonProperty("net")
    public boolean net;

    @JsonProperty("returnCancelResponse")
    public ReturnCancelResponse returnCancelResponse;

    @JsonProperty("returnPickupAddresses")
    public ReturnPickUpAddress returnPickupAddresses;
}
