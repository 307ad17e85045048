/*
 * Carries a catalogue product parsed from JSON by Jackson and passed between Android components as
 * a Parcelable. Jackson uses the public no-argument constructor and the annotated fields. For
 * Parcel transport, writeToParcel flattens every field declared here, plus the inherited code,
 * name and images. The protected Parcel constructor reads those values back in exactly the same
 * order. CREATOR connects that constructor to the Android Parcelable machinery, so the write order
 * and the read order must always be changed together.
 */
package com.galnoto.dorrotro.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.home.model.ProductBase;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Image;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Status;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Variant;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Product extends ProductBase implements Parcelable {
    @JsonProperty("variants")
    public ArrayList<Variant> variants = null;

    @JsonProperty("categories")
    public ArrayList<Status> categories = null;

    @JsonProperty("concept")
    public Concept concept;

    @JsonProperty("approved")
    public boolean approved;

    @JsonProperty("availableForPickup")
    public boolean availableForPickup;

    @JsonProperty("baseProduct")
    public String baseProduct;

    @JsonProperty("baseProductPK")
    public String baseProductPK;

    @JsonProperty("bestPrice")
    public boolean bestPrice;

    @JsonProperty("conceptDelivery")
    public boolean conceptDelivery;

    @JsonProperty("description")
    public String description;

    @JsonProperty("isClickCollectEligible")
    public boolean isClickCollectEligible;

    /**
     * Boxed and defaulting to false; writeToParcel unboxes it into a byte.
     */
    @JsonProperty(value = "onlineAvailability")
    public Boolean onlineAvailability = false;

    @JsonProperty("exchangeEnabled")
    public boolean exchangeEnabled;
    @JsonProperty("isExchangeAllowed")
    public boolean isExchangeAllowed;
    @JsonProperty("purchasable")
    public boolean purchasable;

    /**
     * Defaults to -1 when the key is absent; it is written as a plain int and restored unchanged.
     */
    @JsonProperty("threshold")
    public int threshold = -1;

    @JsonProperty("url")
    public String url;

    @JsonProperty("variantType")
    public String variantType;

    @JsonProperty("wishListProduct")
    public boolean wishListProduct;

    @JsonProperty("brand")
    public Brand brand;

    @JsonProperty("stock")
    public Stock stock;

    /**
     * Several fields are renamed from their JSON keys. Here "badges" fills badgesBestSeller,
     * "unavailable" fills isProductUnAvailable, "giftCardFlag" and "isGiftCard" fill two separate
     * flags, and "colorVariantCode" fills colorCode.
     */
    @JsonProperty("badges")
    public List<Badge> badgesBestSeller = null;

    @JsonProperty("unavailable")
    public boolean isProductUnAvailable;

    @JsonProperty("subscriptionItem")
    public boolean subscriptionItem;

    /**
     * Never read from or written to JSON, so it must be set in code. It still survives a Parcel
     * round trip.
     */
    @JsonIgnore
    public int entryNumber;

    @JsonProperty("giftCardFlag")
    public boolean isGiftCardProduct;

    @JsonProperty("isGiftCard")
    public boolean isGiftCardGC;

    @JsonProperty("colorVariantCode")
    public String colorCode;

    @JsonProperty("returnableProduct")
    public boolean returnableProduct;

    @JsonProperty("sellerName")
    public String sellerName;

    @JsonProperty("sellerCode")
    public String sellerCode;

    @JsonProperty("isExternalSeller")
    public boolean isExternalSeller;

    @JsonProperty("sizeGuideCode")
    public String sizeGuideCode;

    /**
     * Has no annotation but is public, so Jackson binds it under the key "codeSingleProduct".
     */
    public String codeSingleProduct;

    @JsonProperty("storeColor")
    public String storeColor;

    @JsonProperty("allowReturnDay")
    public String allowReturnDay;

	@JsonProperty("allowExchangeDay")
    public String allowExchangeDay;

    /**
     * Needed explicitly because declaring the Parcel constructor removes the implicit default
     * constructor, and Jackson needs a no-argument one to instantiate the class.
     */
    public Product() {

    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is stored as one byte, 1 for true and 0 for false. Strings, ints, lists and
     * Serializable objects are written in a fixed sequence with no keys, so the Parcel constructor
     * relies purely on position. For example, inserting a field before threshold would make the
     * reader take threshold's int from the wrong bytes, and every later field would shift as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.concept, flags);
        dest.writeByte(this.approved ? (byte) 1 : (byte) 0);
        dest.writeByte(this.availableForPickup ? (byte) 1 : (byte) 0);
        dest.writeString(this.baseProduct);
        dest.writeByte(this.bestPrice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.conceptDelivery ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeByte(this.isClickCollectEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.purchasable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.threshold);
        dest.writeString(this.url);
        dest.writeString(this.variantType);
        dest.writeByte(this.wishListProduct ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isProductUnAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.entryNumber);
        dest.writeByte(this.isGiftCardProduct ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGiftCardGC ? (byte) 1 : (byte) 0);
        dest.writeString(this.colorCode);
        dest.writeByte(this.returnableProduct ? (byte) 1 : (byte) 0);
        dest.writeString(this.sellerName);
        dest.writeByte(this.isExternalSeller ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onlineAvailability ? (byte) 1 : (byte) 0);
        dest.writeString(this.sizeGuideCode);
        dest.writeString(this.storeColor);
        dest.writeString(this.allowReturnDay);
        dest.writeString(this.allowExchangeDay);
        dest.writeString(this.code);
        dest.writeString(this.name);
        // Lists are written with writeList, so each element must be a type that Parcel can write,
        // such as a Parcelable or a Serializable.
        dest.writeList(this.images);
        dest.writeList(this.variants);
        // Brand and Stock go through Java serialization rather than Parcelable.
        dest.writeSerializable(this.brand);
        dest.writeSerializable(this.stock);
        dest.writeList(this.badgesBestSeller);
        dest.writeString(this.sellerCode);
        dest.writeByte(this.exchangeEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExchangeAllowed ? (byte) 1 : (byte) 0);
        dest.writeList(this.categories);
        dest.writeString(this.baseProductPK);
        dest.writeByte(this.subscriptionItem ? (byte) 1 : (byte) 0);
        dest.writeString(this.codeSingleProduct);
    }

    /**
     * Mirrors writeToParcel step by step; any byte that is not 0 restores a boolean as true.
     */
    protected Product(Parcel in) {
        this.concept = in.readParcelable(Concept.class.getClassLoader());
        this.approved = in.readByte() != 0;
        this.availableForPickup = in.readByte() != 0;
        this.baseProduct = in.readString();
        this.bestPrice = in.readByte() != 0;
        this.conceptDelivery = in.readByte() != 0;
        this.description = in.readString();
        this.isClickCollectEligible = in.readByte() != 0;
        this.purchasable = in.readByte() != 0;
        this.threshold = in.readInt();
        this.url = in.readString();
        this.variantType = in.readString();
        this.wishListProduct = in.readByte() != 0;
        this.isProductUnAvailable = in.readByte() != 0;
        this.entryNumber = in.readInt();
        this.isGiftCardProduct = in.readByte() != 0;
        this.isGiftCardGC = in.readByte() != 0;
        this.colorCode = in.readString();
        this.returnableProduct = in.readByte() != 0;
        this.sellerName = in.readString();
        this.isExternalSeller = in.readByte() != 0;
        this.onlineAvailability = in.readByte() != 0;
        this.sizeGuideCode= in.readString();
        this.storeColor = in.readString();
        this.allowReturnDay = in.readString();
		this.allowExchangeDay = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        // Each list is rebuilt with its element class's loader so that Parcelable elements can be
        // resolved. The result is an unchecked raw ArrayList assigned to the typed field.
        this.images = in.readArrayList(Image.class.getClassLoader());
        this.variants = in.readArrayList(Variant.class.getClassLoader());
        // The casts rely on readSerializable returning the same types that were written at this
        // position.
        this.brand = (Brand) in.readSerializable();
        this.stock = (Stock) in.readSerializable();
        this.badgesBestSeller = in.readArrayList(Badge.class.getClassLoader());
        this.sellerCode = in.readString();
        this.exchangeEnabled = in.readByte() != 0;
        this.isExchangeAllowed = in.readByte() != 0;
        this.categories = in.readArrayList(Status.class.getClassLoader());
        this.baseProductPK = in.readString();
        this.subscriptionItem = in.readByte() != 0;
        this.codeSingleProduct = in.readString();
    }

    /**
     * Android locates this field by the exact name CREATOR to rebuild Product instances from a
     * Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
