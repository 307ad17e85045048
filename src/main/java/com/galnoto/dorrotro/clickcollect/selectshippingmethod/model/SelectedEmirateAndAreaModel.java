/*
 * Holds the chosen emirate and area, each with an ISO code, plus the area's latitude and longitude
 * as strings, and implements Parcelable so it can travel between Android components.
 */
package com.galnoto.dorrotro.clickcollect.selectshippingmethod.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedEmirateAndAreaModel implements Parcelable {

    public String selectedEmirate;
    public String selectedEmirateIsoCode;
    public String selectedArea;
    public String selectedAreaIsoCode;
    public String selectedAreaLatitude;
    public String selectedAreaLongitude;

    public SelectedEmirateAndAreaModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; a new field
        // has to go in at the same position in both, or values shift into the wrong fields.
        dest.writeString(this.selectedEmirate);
        dest.writeString(this.selectedEmirateIsoCode);
        dest.writeString(this.selectedArea);
        dest.writeString(this.selectedAreaIsoCode);
        dest.writeString(this.selectedAreaLatitude);
        dest.writeString(this.selectedAreaLongitude);
    }

    protected SelectedEmirateAndAreaModel(Parcel in) {
        this.selectedEmirate = in.readString();
        this.selectedEmirateIsoCode = in.readString();
        this.selectedArea = in.readString();
        this.selectedAreaIsoCode = in.readString();
        this.selectedAreaLatitude = in.readString();
        this.selectedAreaLongitude = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Creator<SelectedEmirateAndAreaModel> CREATOR = new Creator<SelectedEmirateAndAreaModel>() {
        @Override
        public SelectedEmirateAndAreaModel createFromParcel(Parcel source) {
            return new SelectedEmirateAndAreaModel(source);
        }

        @Override
        public SelectedEmirateAndAreaModel[] newArray(int size) {
            return new SelectedEmirateAndAreaModel[size];
        }
    };
}
