package com.galnoto.dorrotro.api.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A rail of recommended products handed to a screen, with its title and whether the title shows. */
public class RecommendationList extends ArrayList<Product2> implements Parcelable {
    public String title;
    public boolean showHeader;

    public RecommendationList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(showHeader ? 1 : 0);
        dest.writeInt(size());
        for (Product2 product : this) {
            dest.writeString(product.code);
            dest.writeString(product.name);
            dest.writeDouble(product.price);
        }
    }

    public static final Creator<RecommendationList> CREATOR = new Creator<RecommendationList>() {
        @Override
        public RecommendationList createFromParcel(Parcel in) {
            RecommendationList list = new RecommendationList();
            list.title = in.readString();
            list.showHeader = in.readInt() == 1;
            for (int count = in.readInt(); count > 0; count--) {
                Product2 product = new Product2();
                product.code = in.readString();
                product.name = in.readString();
                product.price = in.readDouble();
                list.add(product);
            }
            return list;
        }

        @Override
        public RecommendationList[] newArray(int size) {
            return new RecommendationList[size];
        }
    };
}
