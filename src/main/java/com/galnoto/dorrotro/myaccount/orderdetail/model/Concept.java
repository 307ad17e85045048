/*
 * Model holding a code, name, image URL, page URL and subscription column name. Jackson binds it
 * from JSON, and Android passes it between components as a Parcelable. @Keep stops code shrinking
 * from removing or renaming it.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
public class Concept implements Parcelable {
    @JsonProperty("code")
    public String code;
    @JsonProperty("imageUrl")
    public String imageUrl;
    @JsonProperty("name")
    public String name;
    @JsonProperty("subscriptionColumnName")
    public String subscriptionColumnName;
    @JsonProperty("url")
    public String url;


    /**
     * Reads the five strings in the order writeToParcel writes them, so the two methods must
     * change together.
     */
    protected Concept(Parcel in) {
        code = in.readString();
        imageUrl = in.readString();
        name = in.readString();
        subscriptionColumnName = in.readString();
        url = in.readString();
    }

    /**
     * No-arg constructor for Jackson.
     */
    public Concept() {
    }

    /**
     * Factory the platform uses to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<Concept> CREATOR = new Creator<Concept>() {
        @Override
        public Concept createFromParcel(Parcel in) {
            return new Concept(in);
        }

        @Override
        public Concept[] newArray(int size) {
            return new Concept[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeString(subscriptionColumnName);
        dest.writeString(url);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
