package com.galnoto.dorrotro.domain.callback;

import com.galnoto.dorrotro.api.service.network.BaseResponse;

/**
 * The answer of a backend call, by outcome: the parsed answer, a refusal of the request (4xx),
 * no connection, a server fault (5xx), or anything else. {@link ErrorCallbacks} holds the default
 * handling of the last three.
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onClientError(BaseResponse response);

    void onInternetError(BaseResponse response);

    void onServerError(BaseResponse response);

    void onUnCategorizedError(BaseResponse response);
}
