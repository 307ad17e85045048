/*
 * Jackson-mapped default store: its name, a concept code and the customer contact kept with it.
 */
package com.galnoto.dorrotro.clickcollect.storeselection.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DefaultStoreDataModel
{
    @JsonProperty("name")
    public String name;
    @JsonProperty("conceptCode")
    public String conceptCode;

    @JsonProperty("customerContact")
    public CustomerContactDataModel customerContact;
}
