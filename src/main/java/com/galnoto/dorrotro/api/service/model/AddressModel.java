package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.utils.StringUtils;

/**
 * An address flat, as the address forms, the map picker and the checkout's address step hold it:
 * the country, region, area and emirate as separate fields (Address nests them), the map pin's
 * place (street, area, city, sub-locality, country code) and the lines the checkout shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddressModel {

    @JsonProperty("id")
    public String id;
    @JsonProperty("addressType")
    public String addressType;
    @JsonProperty("firstName")
    public String firstName;
    @JsonProperty("lastName")
    public String lastName;
    @JsonProperty("displayName")
    public String displayName;
    @JsonProperty("email")
    public String email;
    @JsonProperty("cellphone")
    public String cellphone;
    @JsonProperty("phone")
    public String phone;
    @JsonProperty("line1")
    public String line1;
    @JsonProperty("line2")
    public String line2;
    @JsonProperty("landmark")
    public String landmark;
    @JsonProperty("streetAddress")
    public String streetAddress;
    @JsonProperty("area")
    public String area;
    @JsonProperty("areaCode")
    public String areaCode;
    @JsonProperty("areaName")
    public String areaName;
    @JsonProperty("areaActive")
    public boolean areaActive;
    @JsonProperty("emirateIsocode")
    public String emirateIsocode;
    @JsonProperty("town")
    public String town;
    @JsonProperty("city")
    public String city;
    @JsonProperty("subLocality")
    public String subLocality;
    @JsonProperty("postalCode")
    public String postalCode;
    @JsonProperty("regionName")
    public String regionName;
    @JsonProperty("regionIsocode")
    public String regionIsocode;
    @JsonProperty("countryName")
    public String countryName;
    @JsonProperty("countryIsocode")
    public String countryIsocode;
    @JsonProperty("countryCode")
    public String countryCode;
    @JsonProperty("latitude")
    public String latitude;
    @JsonProperty("longitude")
    public String longitude;
    @JsonProperty("formattedAddress")
    public String formattedAddress;
    @JsonProperty("extraLine1")
    public String extraLine1;
    @JsonProperty("extraLine2")
    public String extraLine2;
    @JsonProperty("deliveryNote")
    public String deliveryNote;
    @JsonProperty("billingAddress")
    public boolean billingAddress;
    @JsonProperty("shippingAddress")
    public boolean shippingAddress;
    @JsonProperty("defaultAddress")
    public boolean defaultAddress;

    /** Chosen in a list of addresses; not sent. */
    @JsonIgnore
    public boolean isSelected;

    /**
     * The address on one line: its lines, landmark, area, town (or the map's city), region, postal
     * code and country, the empty ones left out; the map picker's text when the parts are all empty.
     */
    @JsonIgnore
    public String getFormattedAddress() {
        String joined = StringUtils.join(", ", line1, line2, landmark, areaName != null ? areaName : area,
                town != null ? town : city, regionName, postalCode, countryName);
        return joined.isEmpty() && formattedAddress != null ? formattedAddress : joined;
    }
}
