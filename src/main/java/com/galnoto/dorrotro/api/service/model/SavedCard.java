package com.galnoto.dorrotro.api.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A payment card kept with the user's account, as the backend lists it: its id, the scheme
 * (VISA, MASTERCARD...), the last four digits and whether it is the default card. The add-card
 * screen hands a newly saved one back under the "add_card_extra" result extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SavedCard implements Parcelable {

    @JsonProperty("id")
    public String id;
    @JsonProperty("brand")
    public String brand;
    @JsonProperty("last4")
    public String last4;
    @JsonProperty("defaultCard")
    public boolean defaultCard;

    public SavedCard() {
    }

    protected SavedCard(Parcel in) {
        id = in.readString();
        brand = in.readString();
        last4 = in.readString();
        defaultCard = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(brand);
        dest.writeString(last4);
        dest.writeByte((byte) (defaultCard ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SavedCard> CREATOR = new Creator<SavedCard>() {
        @Override
        public SavedCard createFromParcel(Parcel in) {
            return new SavedCard(in);
        }

        @Override
        public SavedCard[] newArray(int size) {
            return new SavedCard[size];
        }
    };
}
