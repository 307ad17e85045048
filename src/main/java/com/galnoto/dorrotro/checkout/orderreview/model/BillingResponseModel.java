/*
 * Jackson-bound model of the billing step response, holding the cart, saved addresses and cards,
 * payment options, wallet and gift-card flags, delivery slots and costs, and fraud and loyalty
 * data. Unknown JSON keys are ignored, and null fields are left out when the object is written
 * back. Several fields are bound to JSON keys that differ from their Java names; for example,
 * netBanks reads supportedNetBanks and instalmentEligibleData reads installmentEligibleData. The
 * only logic is getSavedCardsInfo, which joins the credit and debit card lists into one.
 */
package com.galnoto.dorrotro.checkout.orderreview.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.model.AreaModel;
import com.galnoto.dorrotro.checkout.model.CartValidationResponse;
import com.galnoto.dorrotro.checkout.model.InstallmentEligibleData;
import com.galnoto.dorrotro.checkout.model.KeyValue;
import com.galnoto.dorrotro.checkout.model.SlotandCostModel;
import com.galnoto.dorrotro.checkout.model.ReservedSlot;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.AddClickCollectStoreRequest;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.FodelCollectionPointPartnerDetails;
import com.galnoto.dorrotro.data.model.CartModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.myaccount.orderdetail.model.FraudProfile;
import com.galnoto.dorrotro.myaccount.orderdetail.model.LoyaltyInfo;
import com.galnoto.dorrotro.myaccount.orderdetail.model.PaymentInfo;
import com.galnoto.dorrotro.myaccount.orderdetail.model.PaymentMode;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BillingResponseModel {
    @JsonProperty("cart")
    public CartModel cart;
    @JsonProperty("billingAddresses")
    public ArrayList<Address> billingAddresses;
    @JsonProperty("availablePaymentModes")
    public ArrayList<PaymentMode> availablePaymentModes;
    @JsonProperty("creditCardPaymentInfos")
    public ArrayList<PaymentInfo> creditCardPaymentInfos;
    @JsonProperty("debitCardPaymentInfos")
    public ArrayList<PaymentInfo> debitCardPaymentInfos;
    @JsonProperty("supportedNetBanks")
    public ArrayList<KeyValue<String>> netBanks;
    @JsonProperty("supportedWallets")
    public ArrayList<KeyValue<String>> wallets;
    @JsonProperty("availableWalletFundAmount")
    public Price userWalletAvailable;
    /**
     * This flag and isWalletEnabled are primitives, so they read false when the key is missing,
     * unlike the Boolean fields, which stay null.
     */
    @JsonProperty("isWalletRedeemEligible")
    public boolean isWalletRedeemEligible;
    @JsonProperty("isWalletEnabled")
    public boolean isWalletEnabled;
    @JsonProperty("isCustomFurniture")
    public Boolean isCustomFurniture;
    @JsonProperty("cartValidationResponse")
    public CartValidationResponse cartValidationResponse;
    @JsonProperty("regions")
    public ArrayList<AreaModel> regions;
    @JsonProperty("installmentEligibleData")
    public InstallmentEligibleData instalmentEligibleData;
    @JsonProperty("isBankOfferFeatureEnabled")
    public Boolean isBankOfferFeatureEnabled;
    @JsonProperty("customerReservedSlot")
    public ArrayList<KeyValue<ReservedSlot>> customerReservedSlot = new ArrayList<>();
    @JsonProperty("expressDeliveryCost")
    public ArrayList<KeyValue<Price>> expressDeliveryCost = null;
    /**
     * Bound to the isAmountAvailableForGiftCardRedemption key. As a primitive it is false when
     * that key is absent.
     */
    @JsonProperty("isAmountAvailableForGiftCardRedemption")
    public boolean isOnlyGiftCardProducts;
    @JsonProperty("lmgCollectionPointPartnerDetailsData")
    public FodelCollectionPointPartnerDetails collectionPointPartnerDetails;
    @JsonProperty("clickCollectCustomerData")
    public AddClickCollectStoreRequest customerData;
    @JsonProperty("codPaymentCost")
    public String codPaymentCost = "";
    @JsonProperty("customerReservedSlotCostData")
    public ArrayList<SlotandCostModel> deliveryCostandSlotData;
    @JsonProperty("paymentInfo")
    public BillingPaymentInfo paymentInfo;
    @JsonProperty("fraudProfile")
    public FraudProfile fraudProfile = null;
    @JsonProperty("loyaltyInfo")
    public LoyaltyInfo loyaltyInfo;

    /**
     * Builds a new list with every credit card entry first, then every debit card entry, and never
     * changes the source lists. For example, two credit cards and one debit card give a list of
     * three in that order.
     */
    public ArrayList<PaymentInfo> getSavedCardsInfo() {
        ArrayList<PaymentInfo> paymentInfos = new ArrayList<>();
        //Adding credit card info
        if (creditCardPaymentInfos != null && creditCardPaymentInfos.size() > 0) {
            paymentInfos.addAll(creditCardPaymentInfos);
        }
        //Adding debit card info
        if (debitCardPaymentInfos != null && debitCardPaymentInfos.size() > 0) {
            paymentInfos.addAll(debitCardPaymentInfos);
        }
        // Returns null, not an empty list, when both sources are null or empty, so callers must
        // check for null.
        return paymentInfos.size() > 0 ? paymentInfos : null;
    }
}
