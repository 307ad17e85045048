package com.galnoto.dorrotro.myaccount.loyalty.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyAccountService;
import com.galnoto.dorrotro.myaccount.loyalty.ShukranAccountHelper;
import com.galnoto.dorrotro.myaccount.loyalty.ShukranAccountView;
import com.galnoto.dorrotro.myaccount.loyalty.model.CountryListResponse;
import com.galnoto.dorrotro.myaccount.loyalty.model.LMRAccountCreationRequest;
import com.galnoto.dorrotro.myaccount.loyalty.model.LMRAccountCreationResponse;
import com.galnoto.dorrotro.myaccount.loyalty.model.LoyaltyCountryModel;
import com.galnoto.dorrotro.myaccount.loyalty.model.RegionListResponse;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Region;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.MobileNumberUtils;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The Shukran sign-up form's presenter: loads the countries (also offered as nationalities) and a
 * country's cities, checks the form (name 193, date of birth 192, age of 18 190, nationality 194,
 * address 195, post box 196, country 197, city 198, mobile by MobileNumberUtils) and creates the
 * account on the server, which refuses one that already exists for the mobile or e-mail.
 */
public class AccountPresenter implements ShukranAccountHelper {

    static final int MIN_AGE = 18;
    static final int MAX_AGE = 100;

    private final ShukranAccountView view;
    private final LoyaltyAccountService service;
    /** Retrofit answers on its own thread; the form is told on the main one. */
    private final Handler main = new Handler(Looper.getMainLooper());

    public AccountPresenter(ShukranAccountView view, Retrofit apiClient) {
        this.view = view;
        this.service = apiClient.create(LoyaltyAccountService.class);
    }

    @Override
    public ArrayList<String> getYears() {
        ArrayList<String> years = new ArrayList<>();
        int now = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = now - MIN_AGE; year >= now - MAX_AGE; year--) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    @Override
    public void loadData() {
        service.getCountries().enqueue(new Callback<CountryListResponse>() {
            @Override
            public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
                main.post(() -> {
                    if (response.isSuccessful() && response.body() != null) {
                        view.showCountries(response.body().country);
                        view.showNationalities(response.body().country);
                    } else {
                        view.showMessage(view.getServerErrorMessage());
                    }
                });
            }

            @Override
            public void onFailure(Call<CountryListResponse> call, Throwable t) {
                main.post(() -> {
                    view.showMessage(view.getNotRespondingMessage());
                });
            }
        });
    }

    @Override
    public void loadGuestData() {
        loadRegions(AppConfig.country == null ? "" : AppConfig.country.toUpperCase());
    }

    @Override
    public void selectCountry(LoyaltyCountryModel country) {
        loadRegions(country.isocode);
    }

    private void loadRegions(String isocode) {
        service.getRegions(isocode).enqueue(new Callback<RegionListResponse>() {
            @Override
            public void onResponse(Call<RegionListResponse> call, Response<RegionListResponse> response) {
                main.post(() -> {
                    view.showRegions(response.isSuccessful() && response.body() != null ? response.body().regionList : null);
                });
            }

            @Override
            public void onFailure(Call<RegionListResponse> call, Throwable t) {
                main.post(() -> {
                    view.showMessage(view.getNotRespondingMessage());
                });
            }
        });
    }

    @Override
    public void createAccount(String name, LoyaltyCountryModel nationality, int day, int month, int year, String mobile,
                              String addressLine1, String postbox, LoyaltyCountryModel country, Region region,
                              String email, String addressLine2) {
        view.hideKeyboard();
        Calendar dob = CreateAccountPresenter.dateOfBirth(day, month, year);
        int mobileResult = MobileNumberUtils.validateMobile(mobile);
        int error = TextUtils.isEmpty(name.trim()) ? 193
                : dob == null ? 192
                : !CreateAccountPresenter.isAdult(dob) ? 190
                : nationality == null ? 194
                : mobileResult != 1 ? -1
                : TextUtils.isEmpty(addressLine1.trim()) ? 195
                : TextUtils.isEmpty(postbox.trim()) ? 196
                : country == null ? 197
                : region == null ? 198 : 0;
        if (error == -1) {
            view.showMobileError(mobileResult);
            return;
        }
        if (error != 0) {
            view.showErrorCode(error);
            return;
        }
        LMRAccountCreationRequest request = new LMRAccountCreationRequest();
        request.name = name.trim();
        request.email = email;
        request.mobile = mobile.replace(" ", "");
        request.pobox = postbox.trim();
        request.setDob(dob);
        ObjectNode details = JsonParser.getMapper().valueToTree(request);
        details.put("nationality", nationality.isocode).put("country", country.isocode).put("region", region.isocode)
                .put("addressLine1", addressLine1.trim()).put("addressLine2", addressLine2.trim());
        view.showProgressDialog();
        service.createAccount(details).enqueue(new Callback<LMRAccountCreationResponse>() {
            @Override
            public void onResponse(Call<LMRAccountCreationResponse> call, Response<LMRAccountCreationResponse> response) {
                main.post(() -> {
                    view.hideProgressDialog();
                    LMRAccountCreationResponse body = response.body();
                    if (body == null) {
                        view.showMessage(view.getServerErrorMessage());
                    } else if (!body.success || body.data == null) {
                        view.showMessage(TextUtils.isEmpty(body.message) ? view.getServerErrorMessage() : body.message);
                    } else {
                        view.onAccountCreated(body.data.cardno, body.data.name, body.data.email, view.getSuccessMessage());
                    }
                });
            }

            @Override
            public void onFailure(Call<LMRAccountCreationResponse> call, Throwable t) {
                main.post(() -> {
                    view.hideProgressDialog();
                    view.showMessage(view.getNotRespondingMessage());
                });
            }
        });
    }
}
