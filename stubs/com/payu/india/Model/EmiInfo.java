// Stand-in for PayU's India SDK models (not served): a part of a saved card, bank or transaction
// that the models carry through a Parcel; it holds no fields of its own.
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmiInfo implements Parcelable {

    public EmiInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<EmiInfo> CREATOR = new Creator<EmiInfo>() {
        @Override
        public EmiInfo createFromParcel(Parcel source) {
            return new EmiInfo();
        }

        @Override
        public EmiInfo[] newArray(int size) {
            return new EmiInfo[size];
        }
    };
}
