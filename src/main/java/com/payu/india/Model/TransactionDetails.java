package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The type Transaction details.
 *
 */
public class TransactionDetails implements Parcelable {
    /**
     * Monetary values are held as double, so sums of amounts can carry binary rounding error.
     */
    private double ratio;
    private double fee;
    private double total;
    private String errorMessage;
    private String bankCode;

    private String name;
    private String email;
    private String phone;

    private ArrayList listA;
    private ArrayList listB;
    private ArrayList listC;
    private ArrayList listD;
    private ArrayList listE;
    private UserAccount bankAccount;
    private OfferInfo offer;
    private EmiInfo emi;

    private double discountAmount;
    private double amountValue;
    private String note;
    private String txnId;

    private String productInfo;
    private String createdAt;
    private String mode;
    private boolean paid;





    public TransactionDetails() {
    }

    /**
     * Set ratio.
     *
     * @param ratio the ratio
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * Set list d.
     *
     * @param listD the list d
     */
    public void setListD(ArrayList listD) {
        this.listD = listD;
    }

    /**
     * Set offer.
     *
     * @param offer the offer
     */
    public void setOffer(OfferInfo offer) {
        this.offer = offer;
    }

    /**
     * Set list e.
     *
     * @param listE the list e
     */
    public void setListE(ArrayList listE) {
        this.listE = listE;
    }

    /**
     * Set name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set fee.
     *
     * @param fee the fee
     */
    public void setFee(double fee) {
        this.fee = fee;
    }

    /**
     * Set bank account.
     *
     * @param bankAccount the bank account
     */
    public void setBankAccount(UserAccount bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Set total.
     *
     * @param total the total
     */
    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Set emi.
     *
     * @param emi the emi
     */
    public void setEmi(EmiInfo emi) {
        this.emi = emi;
    }

    /**
     * Set paid.
     *
     * @param paid the paid
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Set discount amount.
     *
     * @param discountAmount the discount amount
     */
    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setAmountValue(double amountValue) {
        this.amountValue = amountValue;
    }

    /**
     * Set list a.
     *
     * @param listA the list a
     */
    public void setListA(ArrayList listA) {
        this.listA = listA;
    }

    /**
     * Set note.
     *
     * @param note the note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Set txn id.
     *
     * @param txnId the txn id
     */
    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    /**
     * Set created at.
     *
     * @param createdAt the created at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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
     * Set email.
     *
     * @param email the email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Set phone.
     *
     * @param phone the phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Set list c.
     *
     * @param listC the list c
     */
    public void setListC(ArrayList listC) {
        this.listC = listC;
    }

    /**
     * Set product info.
     *
     * @param productInfo the product info
     */
    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Set error message.
     *
     * @param errorMessage the error message
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the wire format read by the Parcel constructor; mode is written even
        // though no setter assigns it, so it carries whatever the field holds, null by default.
        dest.writeString(this.txnId);
        dest.writeString(this.mode);
        dest.writeString(this.bankCode);
        dest.writeString(this.name);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeDouble(this.amountValue);
        dest.writeDouble(this.discountAmount);
        dest.writeString(this.createdAt);
        dest.writeString(this.productInfo);
        dest.writeString(this.errorMessage);
        dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.bankAccount, flags);
        // writeTypedList writes a marker for a null list, which createTypedArrayList turns back
        // into null rather than an empty list.
        dest.writeTypedList(this.listA);
        dest.writeTypedList(this.listB);
        dest.writeTypedList(this.listC);
        dest.writeTypedList(this.listD);
        dest.writeParcelable(this.offer, flags);
        dest.writeParcelable(this.emi, flags);
        dest.writeTypedList(this.listE);
        dest.writeDouble(this.ratio);
        dest.writeDouble(this.fee);
        dest.writeDouble(this.total);
        dest.writeString(this.note);
    }

    /**
     * Set list b.
     *
     * @param listB the list b
     */
    public void setListB(ArrayList listB) {
        this.listB = listB;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; any change to one method
     * must be mirrored in the other or every later field is read from the wrong offset.
     */
    protected TransactionDetails(Parcel in) {
        this.txnId = in.readString();
        this.mode = in.readString();
        this.bankCode = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.amountValue = in.readDouble();
        this.discountAmount = in.readDouble();
        this.createdAt = in.readString();
        this.productInfo = in.readString();
        this.errorMessage = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 written for paid.
        this.paid = in.readByte() != 0;
        this.bankAccount = in.readParcelable(UserAccount.class.getClassLoader());
        // All five lists are rebuilt as TxnItem lists, so anything placed in listA to listE
        // through the raw setters must be TxnItem for the round trip to hold.
        this.listA = in.createTypedArrayList(TxnItem.CREATOR);
        this.listB = in.createTypedArrayList(TxnItem.CREATOR);
        this.listC = in.createTypedArrayList(TxnItem.CREATOR);
        this.listD = in.createTypedArrayList(TxnItem.CREATOR);
        // Each nested Parcelable is read with its own class loader so the right CREATOR is found
        // when unmarshalling outside the app's default loader.
        this.offer = in.readParcelable(OfferInfo.class.getClassLoader());
        this.emi = in.readParcelable(EmiInfo.class.getClassLoader());
        this.listE = in.createTypedArrayList(TxnItem.CREATOR);
        // ratio, fee and total come last as doubles and then note; inserting a field earlier
        // shifts these too.
        this.ratio = in.readDouble();
        this.fee = in.readDouble();
        this.total = in.readDouble();
        this.note = in.readString();
    }

    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<TransactionDetails> CREATOR = new Parcelable.Creator<TransactionDetails>() {
        @Override
        public TransactionDetails createFromParcel(Parcel source) {
            return new TransactionDetails(source);
        }

        @Override
        public TransactionDetails[] newArray(int size) {
            return new TransactionDetails[size];
        }
    };
}
