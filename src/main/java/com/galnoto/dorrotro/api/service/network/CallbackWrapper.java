package com.galnoto.dorrotro.api.service.network;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.galnoto.dorrotro.domain.callback.ResponseCallback;
import com.galnoto.dorrotro.utils.Logger;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the outcome of a Retrofit call to a {@link ResponseCallback}, on the main thread: the parsed
 * body (2xx with a body), a refusal (4xx), a server fault (5xx), no connection (the request could not
 * be sent or answered), or anything else (another code, an empty or unreadable body). The tag names
 * the request in the log.
 */
public class CallbackWrapper<T> implements Callback<T> {

    private final ResponseCallback<T> callback;
    private final String tag;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CallbackWrapper(ResponseCallback<T> callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.code();
        T body = response.body();
        main.post(() -> {
            if (response.isSuccessful() && body != null) {
                callback.onSuccess(body);
            } else if (code >= 400 && code < 500) {
                callback.onClientError(new BaseResponse());
            } else if (code >= 500 && code < 600) {
                callback.onServerError(new BaseResponse());
            } else {
                Logger.log(callback, tag + ": no answer to read (" + code + ")");
                callback.onUnCategorizedError(new BaseResponse());
            }
        });
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        main.post(() -> {
            if (t instanceof IOException && !(t instanceof JsonProcessingException)) {
                callback.onInternetError(new BaseResponse());
            } else {
                Logger.log(callback, tag + ": " + t);
                callback.onUnCategorizedError(new BaseResponse());
            }
        });
    }
}
