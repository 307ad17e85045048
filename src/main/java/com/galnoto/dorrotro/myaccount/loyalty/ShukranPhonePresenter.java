package com.galnoto.dorrotro.myaccount.loyalty;

import java.util.Map;

/** Creates a Shukran account from a phone number ("mobile" and "countryCodeMobile"). */
public interface ShukranPhonePresenter {

    void createAccount(Map<String, String> params);
}
