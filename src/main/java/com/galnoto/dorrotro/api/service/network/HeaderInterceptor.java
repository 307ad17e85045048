package com.galnoto.dorrotro.api.service.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Adds the app's headers to every request: language, country and, once there is one, the token.
 * Without a network it fails the request with NoInternetException. Where the backend refuses an
 * expired token (401) and there is a refresh token, it gets a new token, keeps it
 * (AppUtils.saveToken) and sends the request again.
 */
public class HeaderInterceptor implements Interceptor {

    static final String TOKEN_PATH = "auth/token";

    private final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!isConnected()) {
            throw new NoInternetException();
        }
        String sentToken = ApiConfig.accessToken;
        Response response = chain.proceed(withHeaders(chain.request()));
        if (response.code() != 401 || ApiConfig.refreshToken == null || ApiConfig.refreshToken.isEmpty()
                || chain.request().url().encodedPath().endsWith(TOKEN_PATH)) {
            return response;
        }
        ResponseBody refused = response.body();
        byte[] refusedBytes = refused == null ? new byte[0] : refused.bytes();
        response.close();
        synchronized (HeaderInterceptor.class) {
            if (sentToken == null ? ApiConfig.accessToken == null : sentToken.equals(ApiConfig.accessToken)) {
                refreshToken(chain);
            }
        }
        if (ApiConfig.accessToken != null && !ApiConfig.accessToken.equals(sentToken)) {
            return chain.proceed(withHeaders(chain.request()));
        }
        return response.newBuilder()
                .body(ResponseBody.create(refusedBytes, refused == null ? null : refused.contentType())).build();
    }

    private Request withHeaders(Request original) {
        Request.Builder request = original.newBuilder()
                .header("Accept-Language", LocaleUtils.getLanguage(context))
                .header("X-Country", AppConfig.country);
        if (ApiConfig.accessToken != null && !ApiConfig.accessToken.isEmpty()) {
            request.header("Authorization", "Bearer " + ApiConfig.accessToken);
        }
        return request.build();
    }

    private void refreshToken(Chain chain) throws IOException {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + TOKEN_PATH)
                .post(new FormBody.Builder().add("grant_type", "refresh_token")
                        .add("refresh_token", ApiConfig.refreshToken).build()).build();
        try (Response response = chain.proceed(request)) {
            AccessTokenModel token = response.isSuccessful() && response.body() != null
                    ? JsonParser.parse(response.body().bytes(), AccessTokenModel.class) : null;
            if (token != null && !token.getAccess_token().isEmpty()) {
                new AppUtils(context).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(),
                        new AppPreferences(context).getString(AppUtils.PREF_LOGIN_TYPE), context);
            }
        }
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
