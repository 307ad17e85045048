/*
 * Describes a store as bound from JSON, with its name, code, location, hours, address, concept and
 * flags, and lets it pass between Android components as a Parcelable. The position and isSelected
 * fields are kept out of JSON but still travel in the parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and CREATOR uses that constructor to
 * rebuild instances. getDisplayName builds the store's label, adding the address town when one is
 * known.
 */
package com.galnoto.dorrotro.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept;
import com.galnoto.dorrotro.utils.StringUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CCStoreModel implements Parcelable {
    @JsonProperty("name")
    public String name;
    @JsonProperty("rmsStoreCode")
    public String rmsStoreCode;
    @JsonProperty("geoPoint")
    public GeoPoint geoPoint;
    @JsonProperty("workingHours")
    public String workingHours;
    @JsonProperty("displayName")
    public String displayName;
    @JsonProperty("isClickCollect")
    public boolean isClickCollect;

    @JsonProperty("isDefault")
    public boolean isDefault;
    @JsonProperty("address")
    public Address address;
    /**
     * Skipped by JSON binding, so it stays 0 after deserialising unless code sets it; it is still
     * written to the parcel.
     */
    @JsonIgnore
    public int position;

    /**
     * Also skipped by JSON binding and false after deserialising; it is parcelled, but the copy
     * constructor does not copy it.
     */
    @JsonIgnore
    public boolean isSelected;

    @JsonProperty("concept")
    public Concept concept;

    /**
     * Sets every field, including the JSON-ignored position and isSelected.
     */
    public CCStoreModel(String displayName, GeoPoint geoPoint, String name, boolean isClickCollect,
                        String rmsStoreCode, String workingHours, Address address, int position, Concept concept, boolean isDefault, boolean isSelected) {
        this.displayName = displayName;
        this.geoPoint = geoPoint;
        this.name = name;
        this.isClickCollect = isClickCollect;
        this.rmsStoreCode = rmsStoreCode;
        this.workingHours = workingHours;
        this.address = address;
        this.position = position;
        this.concept = concept;
        this.isDefault = isDefault;
        this.isSelected = isSelected;
    }


    /**
     * Returns displayName followed by a comma, a space and the town when the address exists and
     * its town is non-empty; otherwise it returns displayName alone, which may be null. Example:
     * displayName "Central" with town "Springfield" gives "Central, Springfield", while a null
     * address or an empty town gives "Central".
     */
    public String getDisplayName() {
        if (address != null && !TextUtils.isEmpty(address.town)) {
            return StringUtils.concat(displayName, ", ", address.town);
        }
        return displayName;
    }

    /**
     * Leaves out address and concept.
     */
    @Override
    public String toString() {
        return "CCStoreModel{" +
                "displayName='" + displayName + '\'' +
                ", geoPoint=" + geoPoint +
                ", name='" + name + '\'' +
                ", isClickCollect=" + isClickCollect +
                ", rmsStoreCode='" + rmsStoreCode + '\'' +
                ", workingHours='" + workingHours + '\'' +
                ", position=" + position +
                ", isDefault=" + isDefault +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format, and the Parcel constructor reads back in exactly
     * this order, so adding or moving a field means changing both together. Booleans are written
     * as the bytes 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        // writeParcelable records the object's class so the nested object, or null, can be
        // restored; GeoPoint, Address and Concept must therefore be Parcelable.
        dest.writeParcelable(this.geoPoint, flags);
        dest.writeString(this.name);
        dest.writeByte(this.isClickCollect ? (byte) 1 : (byte) 0);
        dest.writeString(this.rmsStoreCode);
        dest.writeString(this.workingHours);
        dest.writeParcelable(this.address, flags);
        dest.writeInt(this.position);
        dest.writeParcelable(this.concept, flags);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Jackson uses this no-argument constructor when deserialising and then fills the annotated
     * fields.
     */
    public CCStoreModel() {
    }

    /**
     * Copies field references, so geoPoint, address and concept are shared with the source rather
     * than duplicated; isSelected is not copied and starts false. model must be non-null.
     */
    public CCStoreModel(CCStoreModel model){
        this.displayName = model.displayName;
        this.geoPoint = model.geoPoint;
        this.name = model.name;
        this.isClickCollect = model.isClickCollect;
        this.rmsStoreCode = model.rmsStoreCode;
        this.workingHours = model.workingHours;
        this.address = model.address;
        this.position = model.position;
        this.concept = model.concept;
        this.isDefault = model.isDefault;
    }

    /**
     * Reads in the exact order writeToParcel writes; each nested parcelable is loaded with its own
     * class's loader, and any non-zero byte counts as true.
     */
    protected CCStoreModel(Parcel in) {
        this.displayName = in.readString();
        this.geoPoint = in.readParcelable(GeoPoint.class.getClassLoader());
        this.name = in.readString();
        this.isClickCollect = in.readByte() != 0;
        this.rmsStoreCode = in.readString();
        this.workingHours = in.readString();
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.position = in.readInt();
        this.concept = in.readParcelable(Concept.class.getClassLoader());
        this.isDefault = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<CCStoreModel> CREATOR = new Creator<CCStoreModel>() {
        @Override
        public CCStoreModel createFromParcel(Parcel source) {
            return new CCStoreModel(source);
        }

        @Override
        public CCStoreModel[] newArray(int size) {
            return new CCStoreModel[size];
        }
    };
}
