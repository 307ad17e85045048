/*
 * Jackson model for the wallet credit summary: three Price totals plus a nested Transactions
 * block, with unknown keys ignored on read and null fields dropped on write.
 */
package com.galnoto.dorrotro.myaccount.mywallet.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreditAndTransactions {
    @JsonProperty("totalCredit")
    public Price totalCredit;
    @JsonProperty("totalPromoCredit")
    public Price totalPromoCredit;
    /**
     * The JSON key refundCredit lands in refundValue, not in a field of the same name.
     */
    @JsonProperty("refundCredit")
    public Price refundValue;
    @JsonProperty("walletTransactions")
    public Transactions transactions;
}
