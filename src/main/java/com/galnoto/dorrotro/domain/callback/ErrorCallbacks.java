package com.galnoto.dorrotro.domain.callback;

import com.galnoto.dorrotro.api.service.network.BaseResponse;
import com.galnoto.dorrotro.utils.Logger;

/**
 * The default handling of a failed backend call, for callbacks that have nothing to show for it:
 * the failure is logged under the callback's class. {@link #dispatch} sends an HTTP status to the
 * callback that the status calls for.
 */
public final class ErrorCallbacks {

    private ErrorCallbacks() {
    }

    public static void handleInternetError(ResponseCallback<?> callback, BaseResponse response) {
        Logger.log(callback, "no connection to the backend");
    }

    public static void handleServerError(ResponseCallback<?> callback, BaseResponse response) {
        Logger.log(callback, "the backend failed to answer");
    }

    public static void handleUnCategorizedError(ResponseCallback<?> callback, BaseResponse response) {
        Logger.log(callback, "unexpected answer of the backend");
    }

    /** 2xx: the answer; 4xx: a client error; 5xx: a server error; any other code: uncategorised. */
    public static <T> void dispatch(ResponseCallback<T> callback, int statusCode, T answer) {
        if (statusCode >= 200 && statusCode < 300) {
            callback.onSuccess(answer);
        } else if (statusCode >= 400 && statusCode < 500) {
            callback.onClientError(new BaseResponse());
        } else if (statusCode >= 500 && statusCode < 600) {
            callback.onServerError(new BaseResponse());
        } else {
            callback.onUnCategorizedError(new BaseResponse());
        }
    }
}
