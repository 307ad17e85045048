package com.galnoto.dorrotro.myaccount.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The country of an address (and of the loyalty sign-up's country lists): its name and ISO code.
 * A spinner shows it by its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Country implements Parcelable {

    @JsonProperty("isocode")
    public String isocode;
    @JsonProperty("name")
    public String name;

    public Country() {
    }

    protected Country(Parcel in) {
        this.isocode = in.readString();
        this.name = in.readString();
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isocode);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
