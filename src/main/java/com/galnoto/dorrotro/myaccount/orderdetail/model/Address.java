/*
 * Address model used three ways: Jackson binds it from JSON, Android passes it between components
 * as a Parcelable, and it can be built from a flat AddressModel with derived fields filled in.
 * Area, Country and Region are nested objects; they are parcelled as Parcelables and shared by
 * reference when copied. Writing to and reading from a parcel must keep the same field order,
 * because the parcel carries no keys. Identity comes from id, so a copy or a re-parsed instance
 * with the same id counts as equal.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.model.AddressModel;
import com.galnoto.dorrotro.api.service.network.BaseResponse;
import com.galnoto.dorrotro.utils.MobileNumberUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Address extends BaseResponse implements Parcelable {
    @JsonProperty("addressType")
   public String addressType;
    @JsonProperty("area")
   public Area area;
    @JsonProperty("billingAddress")
    public boolean billingAddress;
    @JsonProperty("cellphone")
    public String cellphone;
   @JsonProperty("phone")
    public String phone;
    @JsonProperty("country")
    public Country country;
    @JsonProperty("defaultAddress")
    public boolean defaultAddress = false;
    @JsonProperty("firstName")
    public String firstName;
    @JsonProperty("lastName")
    public String lastName;
    @JsonProperty("formattedAddress")
    public String formattedAddress;
    @JsonProperty("landmark")
    public String landmark;
    @JsonProperty("line1")
    public String line1;
    @JsonProperty("town")
    public String town;
    @JsonProperty("line2")
    public String line2;
    @JsonProperty("region")
    public Region region;
    @JsonProperty("shippingAddress")
    public boolean shippingAddress;
    @JsonProperty("visibleInAddressBook")
    public boolean visibleInAddressBook;
    @JsonProperty("email")
    public String email;
    @JsonProperty("latitude")
    public String latitude;
    @JsonProperty("longitude")
    public String longitude;
    @JsonProperty("postalCode")
    public String  postalCode;
    @JsonProperty("id")
    public String id;


    /**
     * Left out of JSON but carried through the parcel and the copy constructor, so its value
     * survives a round trip even though it never comes from server JSON.
     */
    @JsonIgnore
    public boolean isSelected;

    /**
     * Also ignored by JSON; it is filled from an AddressModel, a copy or a parcel.
     */
    @JsonIgnore
    public String deliveryNote;

    /**
     * No-arg constructor Jackson needs to create the instance before it sets fields.
     */
    public Address() {
    }

    /**
     * When this address has an id, equality is the text equality of the two ids and ignores every
     * other field; with no id, or when obj is not an Address, it falls back to the superclass
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Address) {
            if (id != null) {
                return id.equals(((Address) obj).id);
            }
            return super.equals(obj);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        if (id != null) {
            return id.hashCode();
        }
        return super.hashCode();
    }

    /**
     * Required Android factory; createFromParcel hands off to the protected Parcel constructor.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back the same way. A new
     * field must go at the same position in both methods, or every later read lands on the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressType);
        dest.writeParcelable(area, flags);
        // Booleans go out as one byte, 1 for true and 0 for false, and are read back as byte != 0.
        dest.writeByte((byte) (billingAddress ? 1 : 0));
        dest.writeString(cellphone);
        dest.writeString(phone);
        dest.writeParcelable(country, flags);
        dest.writeByte((byte) (defaultAddress ? 1 : 0));
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(formattedAddress);
        dest.writeString(landmark);
        dest.writeString(line1);
        dest.writeString(town);
        dest.writeString(line2);
        dest.writeParcelable(region, flags);
        dest.writeByte((byte) (shippingAddress ? 1 : 0));
        dest.writeByte((byte) (visibleInAddressBook ? 1 : 0));
        dest.writeString(email);
        dest.writeString(postalCode);
        dest.writeString(id);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(deliveryNote);

    }

    /**
     * Field-by-field copy; the Area, Country and Region objects are shared, not cloned, so
     * changing a nested field on the copy also changes the source.
     */
    public Address(Address address) {
        this.addressType = address.addressType;
        this.area = address.area;
        this.billingAddress = address.billingAddress;
        this.cellphone = address.cellphone;
        this.phone = address.phone;
        this.country = address.country;
        this.defaultAddress = address.defaultAddress;
        this.firstName = address.firstName;
        this.lastName = address.lastName;
        this.formattedAddress = address.formattedAddress;
        this.landmark = address.landmark;
        this.line1 = address.line1;
        this.town = address.town;
        this.line2 = address.line2;
        this.region = address.region;
        this.shippingAddress = address.shippingAddress;
        this.visibleInAddressBook = address.visibleInAddressBook;
        this.email = address.email;
        this.postalCode = address.postalCode;
        this.id = address.id;
        this.latitude = address.latitude;
        this.longitude = address.longitude;
        this.isSelected = address.isSelected;
        this.deliveryNote = address.deliveryNote;
    }

    /**
     * Reads exactly the sequence writeToParcel wrote; each nested Parcelable is read with its own
     * class's loader so its CREATOR can be found.
     */
    protected Address(Parcel in) {
        addressType = in.readString();
        area = in.readParcelable(Area.class.getClassLoader());
        billingAddress = in.readByte() != 0;
        cellphone = in.readString();
        phone = in.readString();
        country = in.readParcelable(Country.class.getClassLoader());
        defaultAddress = in.readByte() != 0;
        firstName = in.readString();
        lastName = in.readString();
        formattedAddress = in.readString();
        landmark = in.readString();
        line1 = in.readString();
        town = in.readString();
        line2 = in.readString();
        region = in.readParcelable(Region.class.getClassLoader());
        shippingAddress = in.readByte() != 0;
        visibleInAddressBook = in.readByte() != 0;
        email = in.readString();
        postalCode = in.readString();
        id = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        isSelected=in.readByte()!=0;
        deliveryNote=in.readString();
    }

    /**
     * Turns the flat AddressModel into this shape: separate country, region, area and emirate
     * fields become nested objects, and both phone numbers pass through
     * MobileNumberUtils.formatPhoneNumber. visibleInAddressBook is not set here and stays false.
     */
    public Address(AddressModel address) {
        this.billingAddress = address.billingAddress;
        this.defaultAddress = address.defaultAddress;
        this.firstName = address.firstName;
        this.cellphone = MobileNumberUtils.formatPhoneNumber(address.cellphone);
        // formattedAddress is computed from the whole model rather than copied.
        this.formattedAddress = address.getFormattedAddress();
        this.id = address.id;
        // A null lastName becomes an empty string, so this constructor never leaves lastName null.
        this.lastName =  address.lastName == null ? "" : address.lastName;
        this.line1 = address.line1;
        this.line2 = address.line2;
        this.phone = MobileNumberUtils.formatPhoneNumber(address.phone);
        this.postalCode = address.postalCode;
        this.town = address.town;
        this.landmark = address.landmark;
        this.shippingAddress = address.shippingAddress;
        this.addressType = address.addressType;
        this.isSelected = address.isSelected;

        // Country is created only when both its name and isocode are present; otherwise country
        // stays null.
        if(address.countryName != null && address.countryIsocode != null) {
            Country country = new Country();
            country.name = address.countryName;
            country.isocode = address.countryIsocode;
            this.country = country;
        }

        // Coordinates are taken only as a pair: if either one is null or empty, latitude and
        // longitude both stay null.
        if (!TextUtils.isEmpty(address.latitude) && !TextUtils.isEmpty(address.longitude)) {
            latitude = address.latitude;
            longitude = address.longitude;
        }

        // Unlike country, Region is always created, even when both source fields are null.
        Region region = new Region();
        region.name = address.regionName;
        region.isocode = address.regionIsocode;
        this.region = region;

        // Area and its Emirate are also always created, so area and area.emirate are never null
        // after this constructor; the emirate gets only its isocode.
        this.area = new Area();
        this.area.code = address.areaCode;
        this.area.name = address.areaName;
        this.area.active = address.areaActive;
        this.area.emirate = new Emirate();
        this.area.emirate.isocode = address.emirateIsocode;
        this.deliveryNote = address.deliveryNote;
        this.email = address.email;
    }
}
