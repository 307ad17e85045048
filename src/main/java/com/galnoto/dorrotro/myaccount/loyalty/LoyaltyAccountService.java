package com.galnoto.dorrotro.myaccount.loyalty;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.myaccount.loyalty.model.CountryListResponse;
import com.galnoto.dorrotro.myaccount.loyalty.model.LMRAccountCreationResponse;
import com.galnoto.dorrotro.myaccount.loyalty.model.RegionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The loyalty sign-up endpoints: the countries and their cities, and a new account from the member's details. */
public interface LoyaltyAccountService {

    @GET("loyalty/countries")
    Call<CountryListResponse> getCountries();

    @GET("loyalty/countries/{isocode}/regions")
    Call<RegionListResponse> getRegions(@Path("isocode") String isocode);

    @POST("users/current/loyalty/account")
    Call<LMRAccountCreationResponse> createAccount(@Body JsonNode details);
}
