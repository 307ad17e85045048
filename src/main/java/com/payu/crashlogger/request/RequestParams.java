package com.payu.crashlogger.request;

import java.util.HashMap;

public final class RequestParams {
    /**
     * Starts as null until a caller assigns it.
     */
    public HashMap params;
    public RequestParams() {
    }
}
