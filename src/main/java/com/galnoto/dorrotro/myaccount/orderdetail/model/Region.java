/*
 * Models a region by country code, isocode, short code, name, warehouse code and distribution
 * group, read from JSON by Jackson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the six strings in the same order, and
 * CREATOR is how Android rebuilds instances from a Parcel.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Region implements Parcelable {

    @JsonProperty("countryIso")
    public String countryIso;
    @JsonProperty("isocode")
    public String isocode;
    @JsonProperty("isocodeShort")
    public String isocodeShort;
    @JsonProperty("name")
    public String name;
    /**
     * The field warhouseCode maps to the JSON key warehouseCode.
     */
    @JsonProperty("warehouseCode")
    public String warhouseCode;

    @JsonProperty("distributionGroup")
    public String distributionGroup;

    public Region() {
    }


    @Override
    public boolean equals(Object obj) {
        // Equality rests on isocode alone, compared ignoring case; two regions with isocode "ab"
        // and "AB" but different names are equal.
        if (obj != null && obj instanceof Region
                && ((Region) obj).isocode.equalsIgnoreCase(this.isocode)) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        // Returning 0 signals that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryIso);
        dest.writeString(this.isocode);
        dest.writeString(this.isocodeShort);
        dest.writeString(this.name);
        dest.writeString(this.warhouseCode);
        dest.writeString(this.distributionGroup);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two would shift
     * every later value into the wrong field.
     */
    protected Region(Parcel in) {
        this.countryIso = in.readString();
        this.isocode = in.readString();
        this.isocodeShort = in.readString();
        this.name = in.readString();
        this.warhouseCode = in.readString();
        this.distributionGroup = in.readString();
    }

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
