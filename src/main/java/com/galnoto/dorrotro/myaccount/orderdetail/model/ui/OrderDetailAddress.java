/*
 * Turns an order Address into a display row with a joined name, address type, formatted address
 * and a contact number.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import android.text.TextUtils;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.utils.MobileNumberUtils;

public class OrderDetailAddress implements HomeItem {
    public String userName;
    public String type;
    public String address;
    public String mobile;

    public OrderDetailAddress(Address e) {
        // Example: first "A" and last "B" gives "A B"; first empty and last "B" gives "B"; first
        // "A" and last null gives "A". If both are empty, userName is lastName as is.
        if (TextUtils.isEmpty(e.firstName)) {
            this.userName = e.lastName;
        } else if (TextUtils.isEmpty(e.lastName)) {
            this.userName = e.firstName;
        } else {
            this.userName = e.firstName + " " + e.lastName;
        }

        this.type = e.addressType;
        this.address = e.formattedAddress;
        this.mobile = e.phone;
        // phone is preferred. cellphone is used, after normalization, only when phone is null or
        // empty.
        if (TextUtils.isEmpty(mobile)) {
            this.mobile = MobileNumberUtils.normalizeMobileNumber(e.cellphone);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_details_address;
    }
}
