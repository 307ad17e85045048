package com.galnoto.dorrotro.api.service.network;

import android.content.Context;

import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.utils.LocaleUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's headers to every request: language, country and, once there is one, the token.
 */
public class HeaderInterceptor implements Interceptor {

    private final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder()
                .header("Accept-Language", LocaleUtils.getLanguage(context))
                .header("X-Country", AppConfig.country);
        if (ApiConfig.accessToken != null && !ApiConfig.accessToken.isEmpty()) {
            request.header("Authorization", "Bearer " + ApiConfig.accessToken);
        }
        return chain.proceed(request.build());
    }
}
