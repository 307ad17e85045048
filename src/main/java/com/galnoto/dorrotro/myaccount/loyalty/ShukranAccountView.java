package com.galnoto.dorrotro.myaccount.loyalty;

import com.galnoto.dorrotro.myaccount.loyalty.model.LoyaltyCountryModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Region;

import java.util.List;

/** The Shukran sign-up form (CreateShukranActivity) as its presenter (AccountPresenter) sees it. */
public interface ShukranAccountView {

    void onAccountCreated(String memberId, String firstName, String email, String message);

    String getNotRespondingMessage();

    String getServerErrorMessage();

    String getSuccessMessage();

    void hideKeyboard();

    void showNationalities(List<LoyaltyCountryModel> list);

    void showCountries(List<LoyaltyCountryModel> countries);

    void showRegions(List<Region> regions);

    void showMobileError(int errorCode);

    void showErrorCode(int errorCode);

    void showMessage(String message);

    void showProgressDialog();

    void hideProgressDialog();
}
