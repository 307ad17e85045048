package com.galnoto.dorrotro.myaccount.loyalty.presenter;

import android.text.TextUtils;
import android.util.Patterns;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyPresenter;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltyView;
import com.galnoto.dorrotro.myaccount.loyalty.model.LMRAccountCreationRequest;
import com.galnoto.dorrotro.myaccount.loyalty.model.LmrCreateAccountViewModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.MobileNumberUtils;

import java.util.Calendar;

/**
 * The Landmark Rewards sign-up form's presenter (CreateLMRAccount): offers birth years for ages 18
 * to 100, checks the form (name 193, date of birth 192, age 190, e-mail 198, pin code 196, the
 * mobile by MobileNumberUtils) and creates the account on the server, which refuses one that
 * already exists for the mobile or e-mail; checks a pin code against the served ones.
 */
public class CreateAccountPresenter implements LoyaltyPresenter, ApiResponseListener {

    private final LoyaltyView view;
    private String pinCode;

    public CreateAccountPresenter(LoyaltyView view) {
        this.view = view;
        Calendar lower = Calendar.getInstance();
        lower.add(Calendar.YEAR, -AccountPresenter.MAX_AGE);
        Calendar higher = Calendar.getInstance();
        higher.add(Calendar.YEAR, -AccountPresenter.MIN_AGE);
        view.setDateRange(lower, higher);
    }

    /** The sign-up screen shows no member details. */
    @Override
    public void fetchLoyaltyDetails() {
    }

    @Override
    public void createAccount(LmrCreateAccountViewModel model) {
        Calendar dob = dateOfBirth(model.day, model.month, model.year);
        int mobileResult = MobileNumberUtils.validateMobile(model.mobile);
        int error = TextUtils.isEmpty(model.name.trim()) ? 193
                : dob == null ? 192
                : !isAdult(dob) ? 190
                : !Patterns.EMAIL_ADDRESS.matcher(model.email.trim()).matches() ? 198
                : mobileResult != 1 ? mobileResult
                : model.pinCode.trim().length() != 6 ? 196 : 0;
        if (error != 0) {
            view.showErrorCode(error);
            return;
        }
        LMRAccountCreationRequest request = new LMRAccountCreationRequest();
        request.name = model.name.trim();
        request.email = model.email.trim();
        request.mobile = model.mobile.replace(" ", "");
        request.pobox = model.pinCode.trim();
        request.setDob(dob);
        pinCode = request.pobox;
        view.showProgressDialog();
        GeocodeApi.createLoyaltyAccountFromDetails(this, JsonParser.getMapper().valueToTree(request));
    }

    @Override
    public void verifyPincode(String pinCode) {
        GeocodeApi.verifyLoyaltyPincode(this, pinCode);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        view.hideProgressDialog();
        if ("loyaltyPincode".equals(response.tag)) {
            if (!"success".equals(response.status) || !response.body.path("serviceable").asBoolean()) {
                view.showErrorCode(196);
            }
            return;
        }
        Result result = Result.of(response);
        if (result.failure != null) {
            if (result.failure.isEmpty()) {
                view.showErrorCode(197);
            } else {
                view.showToast(result.failure);
            }
        } else {
            view.saveResult(result.card, result.name, result.email, pinCode);
        }
    }

    /** The date of birth chosen, or null where a part is missing or the day is not in the month. */
    static Calendar dateOfBirth(int day, int month, int year) {
        if (day < 1 || month < 1 || month > 12 || year < 1) {
            return null;
        }
        Calendar dob = Calendar.getInstance();
        dob.clear();
        dob.set(year, month - 1, 1);
        if (day > dob.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return null;
        }
        dob.set(Calendar.DAY_OF_MONTH, day);
        return dob;
    }

    /** True once the member has had an 18th birthday. */
    static boolean isAdult(Calendar dob) {
        Calendar adult = (Calendar) dob.clone();
        adult.add(Calendar.YEAR, AccountPresenter.MIN_AGE);
        return !adult.after(Calendar.getInstance());
    }

    /** The server's answer to a new account: the card, or the failure's message ("" where it gives none). */
    static final class Result {
        String failure;
        String card;
        String name;
        String email;

        static Result of(ApiResponse response) {
            Result result = new Result();
            JsonNode body = response.body;
            if (body == null || !body.path("success").asBoolean()) {
                result.failure = body == null ? "" : body.path("message").asText("");
                return result;
            }
            JsonNode data = body.path("data");
            result.card = data.path("cardno").asText();
            result.name = data.path("name").asText();
            result.email = data.path("email").asText();
            return result;
        }
    }
}
