// Stand-in for PayU's India SDK models (not served): a part of a saved card, bank or transaction
// that the models carry through a Parcel; it holds no fields of its own.
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAccount implements Parcelable {

    public UserAccount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel source) {
            return new UserAccount();
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };
}
