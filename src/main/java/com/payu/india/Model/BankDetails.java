package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BankDetails extends BaseResponse implements Parcelable {
    private String bankName;
    private String bankIcon;
    private String bankCode;
    private String bankLabel;
    private boolean active;
    private String bankUrl;
    /**
     * Raw list; setTags accepts any contents but only String elements parcel correctly.
     */
    private ArrayList tags;
    private boolean enabled;
    private ArrayList cardItems;

    /**
     * Gets bank name.
     *
     * @return the bank name
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * Gets bank code.
     *
     * @return the bank code
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     * Set bank url.
     *
     * @param bankUrl the bank url
     */
    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    /**
     * Set bank name.
     *
     * @param bankName the bank name
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Set active.
     *
     * @param active the active
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Set bank icon.
     *
     * @param bankIcon the bank icon
     */
    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    /**
     * Set bank code.
     *
     * @param bankCode the bank code
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Set enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set card items.
     *
     * @param cardItems the card items
     */
    public void setCardItems(ArrayList cardItems) {
        this.cardItems = cardItems;
    }

    /**
     * Set bank label.
     *
     * @param bankLabel the bank label
     */
    public void setBankLabel(String bankLabel) {
        this.bankLabel = bankLabel;
    }

    /**
     * Set tags.
     *
     * @param tags the tags
     */
    public void setTags(ArrayList tags) {
        this.tags = tags;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankIcon);
        dest.writeString(this.bankLabel);
        dest.writeString(this.bankUrl);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.cardItems);
        dest.writeStringList(this.tags);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    public BankDetails() {
        super();
    }

    /**
     * Reads fields in the order writeToParcel writes them; the constructor only calls the no-arg
     * super, so BaseResponse state is not restored.
     */
    private BankDetails(Parcel in) {
        super();
        this.bankName = in.readString();
        this.bankCode = in.readString();
        this.bankIcon = in.readString();
        this.bankLabel = in.readString();
        this.bankUrl = in.readString();
        this.active = in.readByte() != 0;
        // cardItems is written before tags, so the list order here must match that sequence.
        this.cardItems = in.createTypedArrayList(CardItem.CREATOR);
        // tags is written with writeStringList, so it must hold only Strings; null round-trips to
        // null.
        this.tags = in.createStringArrayList();
        this.enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BankDetails> CREATOR = new Parcelable.Creator<BankDetails>() {
        @Override
        public BankDetails createFromParcel(Parcel source) {
            return new BankDetails(source);
        }

        @Override
        public BankDetails[] newArray(int size) {
            return new BankDetails[size];
        }
    };
}
