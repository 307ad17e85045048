package com.galnoto.dorrotro.myaccount.loyalty;

import com.galnoto.dorrotro.myaccount.loyalty.model.LoyaltyCountryModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Region;

import java.util.ArrayList;

/** What the Shukran sign-up form asks of its presenter (AccountPresenter). */
public interface ShukranAccountHelper {

    /** The years a member may be born in, newest first. */
    ArrayList<String> getYears();

    /** Loads the countries and nationalities the form offers. */
    void loadData();

    /** For a guest: loads the cities of the shop's own country. */
    void loadGuestData();

    /** Loads the cities of the chosen country. */
    void selectCountry(LoyaltyCountryModel country);

    /**
     * Checks the form and creates the account; day and month are the spinners' positions (0 for
     * none chosen), year -1 for none.
     */
    void createAccount(String name, LoyaltyCountryModel nationality, int day, int month, int year, String mobile,
                       String addressLine1, String postbox, LoyaltyCountryModel country, Region region, String email,
                       String addressLine2);
}
