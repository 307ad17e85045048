// Stand-in for PayU's India SDK models (not served): a part of a saved card, bank or transaction
// that the models carry through a Parcel; it holds no fields of its own.
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class TxnItem implements Parcelable {

    public TxnItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TxnItem> CREATOR = new Creator<TxnItem>() {
        @Override
        public TxnItem createFromParcel(Parcel source) {
            return new TxnItem();
        }

        @Override
        public TxnItem[] newArray(int size) {
            return new TxnItem[size];
        }
    };
}
