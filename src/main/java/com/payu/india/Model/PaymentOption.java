package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentOption extends BaseResponse implements Parcelable {
    private String cardName;
    private String cardBrand;
    private String cardIssuer;
    private String cardBin;
    private String cardMask;
    private String cardAlias;
    private String cardType;
    private String cardCategory;
    private String cardToken;
    private String cardNote;
    private boolean stored;
    private ArrayList items;
    /**
     * Boxed rather than primitive so an unknown state can be told apart from false.
     */
    private Boolean verified;
    private String label;


    public PaymentOption() {
    }

    /**
     * Set card note.
     *
     * @param cardNote the card note
     */
    public void setCardNote(String cardNote) {
        this.cardNote = cardNote;
    }

    /**
     * Set card alias.
     *
     * @param cardAlias the card alias
     */
    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    /**
     * Set card token.
     *
     * @param cardToken the card token
     */
    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * Set stored.
     *
     * @param stored the stored
     */
    public void setStored(boolean stored) {
        this.stored = stored;
    }

    /**
     * Set card category.
     *
     * @param cardCategory the card category
     */
    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    /**
     * Set card mask.
     *
     * @param cardMask the card mask
     */
    public void setCardMask(String cardMask) {
        this.cardMask = cardMask;
    }

    /**
     * Set card type.
     *
     * @param cardType the card type
     */
    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * Set card bin.
     *
     * @param cardBin the card bin
     */
    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    /**
     * Set card issuer.
     *
     * @param cardIssuer the card issuer
     */
    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    /**
     * Set items.
     *
     * @param items the items
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    /**
     * Set card brand.
     *
     * @param cardBrand the card brand
     */
    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    /**
     * Set label.
     *
     * @param label the label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Set verified.
     *
     * @param verified the verified
     */
    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    /**
     * Set card name.
     *
     * @param cardName the card name
     */
    public void setCardName(String cardName) {
        this.cardName = cardName;
    }


    /**
     * Describe contents int.
     *
     * @return the int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write to parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardToken);
        dest.writeString(this.cardBin);
        dest.writeString(this.cardType);
        dest.writeString(this.cardName);
        dest.writeString(this.cardMask);
        dest.writeString(this.cardIssuer);
        dest.writeString(this.cardCategory);
        dest.writeString(this.cardBrand);
        dest.writeString(this.cardAlias);
        dest.writeString(this.cardNote);
        dest.writeByte(this.stored ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.items);
        // verified is a nullable Boolean, so it is packed into one byte as three states: 0 for
        // null, 1 for true, 2 for false.
        dest.writeByte((byte) (this.verified == null ? 0 : this.verified ? 1 : 2));
        dest.writeString(this.label);
    }

    /**
     * Instantiates a new Payment option.
     *
     * @param in the in
     */
    protected PaymentOption(Parcel in) {
        // Read order mirrors writeToParcel field for field; it does not read anything for
        // BaseResponse, so only this class's fields survive the parcel.
        this.cardToken = in.readString();
        this.cardBin = in.readString();
        this.cardType = in.readString();
        this.cardName = in.readString();
        this.cardMask = in.readString();
        this.cardIssuer = in.readString();
        this.cardCategory = in.readString();
        this.cardBrand = in.readString();
        this.cardAlias = in.readString();
        this.cardNote = in.readString();
        this.stored = in.readByte() != 0;
        // items is rebuilt as CardItem objects, so setItems must be given CardItem elements for
        // writeTypedList and this read to agree.
        this.items = in.createTypedArrayList(CardItem.CREATOR);
        byte tmpVerified = in.readByte();
        // Decodes that byte: 0 restores null, 1 gives true, and 2 or any other value gives false.
        this.verified = tmpVerified == 0 ? null : tmpVerified == 1;
        this.label = in.readString();
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel source) {
            return new PaymentOption(source);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };
}
