package com.galnoto.dorrotro.myaccount.address.interfaces;

import com.galnoto.dorrotro.api.service.model.AddressModel;

/** Told of the address an address handler settled on. */
public interface AddressCallback {
    void onAddressSelected(AddressModel addressModel);
}
