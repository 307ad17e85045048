/*
 * Groups a list of MyCreditTransactions under one transactionMonthYear string; it sits behind
 * CreditAndTransactions.transactions, so the key walletTransactions appears at both levels.
 */
package com.galnoto.dorrotro.myaccount.mywallet.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Transactions {
   @JsonProperty("transactionMonthYear")
    public String transactionMonthYear;

   @JsonProperty("walletTransactions")
    public ArrayList<MyCreditTransactions> transactions;

 }
