/*
 * Collects the lines of a return or cancel request, each with SKU, quantity, reason, note, entry
 * number and bundles, together with account details and the fraud-support and account-transfer
 * flags.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.model.AccountDetails;
import com.galnoto.dorrotro.checkout.model.Entry;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ReturnCancelData {

    /**
     * Null when absent, so it is dropped on write.
     */
    @JsonProperty("returnCancelDataList")
    public List<ReturnCancelDataList> returnCancelDataList = null;
    @JsonProperty("accountDetails")
    public AccountDetails accountDetails;
    @JsonProperty("fraudSupport")
    public boolean fraudSupport;
    @JsonProperty("accountTransferRequested")
    public boolean accountTransferRequested;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ReturnCancelDataList {

        @JsonProperty("sku")
        public String sku;
        /**
         * Quantity and entry number travel as strings, so callers must convert them before doing
         * arithmetic.
         */
        @JsonProperty("qty")
        public String quantity;
        @JsonProperty("reason")
        public String reason;
        @JsonProperty("note")
        public String note;
        @JsonProperty("entryNumber")
        public String entryNumber;

        /**
         * Unannotated; Jackson maps it under the name entry, and like the other fields it is
         * dropped when null.
         */
        public Entry entry;

        @JsonProperty("bundles")
        public List<Bundle> bundles = null;

    }
}
