/*
 * Jackson-mapped reply to adding a click-and-collect store: it carries the updated cart and its
 * validation result, the wallet flags, the preselected mode of payment, and lists of payment
 * modes, saved credit and debit card details, supported wallets and net banks.
 */
package com.galnoto.dorrotro.clickcollect.selectshippingmethod.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.CartValidationResponse;
import com.galnoto.dorrotro.checkout.model.KeyValue;
import com.galnoto.dorrotro.data.model.CartModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.PaymentInfo;
import com.galnoto.dorrotro.myaccount.orderdetail.model.PaymentMode;

import java.util.ArrayList;

public class AddClickCollectResponse {
    /**
     * The list fields have no access modifier, so only code in this package reads them directly;
     * Jackson still binds them because each carries an explicit annotation.
     */
    @JsonProperty("availablePaymentModes")
    ArrayList<PaymentMode> availableModes;
    @JsonProperty("cart")
    public CartModel cartModel;
    @JsonProperty("isWalletEnabled")
    public boolean isWalletEnabled;
    @JsonProperty("isWalletRedeemEligible")
    public boolean isWalletRedeemEligible;
    @JsonProperty("selectedMOP")
    public String selectedMOP;
    @JsonProperty("supportedWallets")
    ArrayList<KeyValue<String>> wallets;
    @JsonProperty("creditCardPaymentInfos")
    ArrayList<PaymentInfo> creditCardInfo;
    @JsonProperty("debitCardPaymentInfos")
    ArrayList<PaymentInfo> debitCardInfo;
    @JsonProperty("supportedNetBanks")
    ArrayList<KeyValue<String>> netBanks;
    @JsonProperty("cartValidationResponse")
    public CartValidationResponse cartValidationResponse;
}
