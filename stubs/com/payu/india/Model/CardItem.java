// Stand-in for PayU's India SDK models (not served): a part of a saved card, bank or transaction
// that the models carry through a Parcel; it holds no fields of its own.
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardItem implements Parcelable {

    public CardItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CardItem> CREATOR = new Creator<CardItem>() {
        @Override
        public CardItem createFromParcel(Parcel source) {
            return new CardItem();
        }

        @Override
        public CardItem[] newArray(int size) {
            return new CardItem[size];
        }
    };
}
