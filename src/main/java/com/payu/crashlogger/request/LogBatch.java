package com.payu.crashlogger.request;

import java.util.List;

public final class LogBatch {
    /**
     * Starts as null until a caller assigns it.
     */
    public List items;
    public LogBatch()
    {
    }
}
