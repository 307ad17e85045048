package com.galnoto.dorrotro.myaccount.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The area of an address: its code and name, whether deliveries reach it, and its emirate.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Area implements Parcelable {

    @JsonProperty("code")
    public String code;
    @JsonProperty("name")
    public String name;
    @JsonProperty("active")
    public boolean active;
    @JsonProperty("emirate")
    public Emirate emirate;

    public Area() {
    }

    /** The emirate (not Parcelable) goes through the parcel as its isocode, null for none. */
    protected Area(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.active = in.readByte() != 0;
        String emirateIsocode = in.readString();
        if (emirateIsocode != null) {
            this.emirate = new Emirate();
            this.emirate.isocode = emirateIsocode;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeByte((byte) (this.active ? 1 : 0));
        dest.writeString(this.emirate == null ? null : this.emirate.isocode);
    }

    public static final Parcelable.Creator<Area> CREATOR = new Parcelable.Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel source) {
            return new Area(source);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
