/*
 * Bundle line that pairs a string quantity and entry number with an Entry; entry has no
 * @JsonProperty, so Jackson binds it under the key entry.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.Entry;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Bundle {

    @JsonProperty("qty")
    public String quantity;
    @JsonProperty("entryNumber")
    public String entryNumber;
    public Entry entry;
}
