/*
 * Jackson model for one wallet transaction; type, date and order stay raw strings, and the amount
 * is a Price read from the key amount.
 */
package com.galnoto.dorrotro.myaccount.mywallet.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MyCreditTransactions {

    @JsonProperty("transactionType")
    public String transactionType;
    @JsonProperty("transactionDate")
    public String transactionDate;
    @JsonProperty("amount")
    public Price transationAmount;
    @JsonProperty("order")
    public String transactionOrder;
    public String headerValue;
    public boolean isHeader;
}
