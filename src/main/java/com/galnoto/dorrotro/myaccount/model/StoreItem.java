package com.galnoto.dorrotro.myaccount.model;

import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept;

/**
 * A collection store as the store map shows it: a numbered marker at its position and a page of
 * the store pager, ticked when it is the store picked.
 */
public class StoreItem {
    public String rmsStoreCode;
    public String name;
    public String title;
    public Address address;
    public Concept concept;
    public String workingHours;
    public String siteId;
    public double latitude;
    public double longitude;
    /** The number on the store's marker and page, from 1. */
    public int position;
    public boolean selected;

    public StoreItem(CCStoreModel model) {
        rmsStoreCode = model.rmsStoreCode;
        name = model.name;
        title = model.getDisplayName();
        address = model.address;
        concept = model.concept;
        workingHours = model.workingHours;
        siteId = model.rmsStoreCode;
        if (model.geoPoint != null) {
            latitude = model.geoPoint.latitude;
            longitude = model.geoPoint.longitude;
        }
        selected = model.isSelected;
    }
}
