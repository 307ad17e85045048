/*
 * Maps a payment gateway result whose JSON keys are upper-case, so each field name is identical to
 * its key. Every value, including the amount, date and response code, is kept as a String and no
 * parsing happens here. Unknown keys are skipped on read, and null fields are dropped on write.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Paytm Sucess response model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaytmResponseModel {

    @JsonProperty("TXNID")
    public String TXNID;

    @JsonProperty("BANKTXNID")
    public String BANKTXNID;

    @JsonProperty("ORDERID")
    public String ORDERID;

    @JsonProperty("TXNAMOUNT")
    public String TXNAMOUNT;

    @JsonProperty("STATUS")
    public String STATUS;

    @JsonProperty("GATEWAYNAME")
    public String GATEWAYNAME;

    @JsonProperty("RESPCODE")
    public String RESPCODE;

    @JsonProperty("RESPMSG")
    public String RESPMSG;

    @JsonProperty("BANKNAME")
    public String BANKNAME;

    @JsonProperty("MID")
    public String MID;

    @JsonProperty("PAYMENTMODE")
    public String PAYMENTMODE;

    @JsonProperty("TXNDATE")
    public String TXNDATE;

    @JsonProperty("CURRENCY")
    public String CURRENCY;

    /**
     * The checksum is only carried as received; nothing in this class computes or compares it.
     */
    @JsonProperty("CHECKSUMHASH")
    public String CHECKSUMHASH;

}
