package com.galnoto.dorrotro.myaccount.loyalty;

import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Signs a user of the stand-in backend in, as the sign-in screen leaves the session. */
public final class LoyaltySession {

    private LoyaltySession() {
    }

    public static void signIn(String uid, String password) throws Exception {
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", uid).add("password", password).build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
            new AppPreferences(app).putBoolean("LOGIN", true);
        }
    }

    public static void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }
}
