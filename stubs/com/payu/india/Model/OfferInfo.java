// Stand-in for PayU's India SDK models (not served): a part of a saved card, bank or transaction
// that the models carry through a Parcel; it holds no fields of its own.
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferInfo implements Parcelable {

    public OfferInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<OfferInfo> CREATOR = new Creator<OfferInfo>() {
        @Override
        public OfferInfo createFromParcel(Parcel source) {
            return new OfferInfo();
        }

        @Override
        public OfferInfo[] newArray(int size) {
            return new OfferInfo[size];
        }
    };
}
