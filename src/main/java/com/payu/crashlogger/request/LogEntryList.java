package com.payu.crashlogger.request;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with an empty mutable list.
 */
public final class LogEntryList {

    public LogEntryList() {
        entries = new ArrayList<>();
    }

    /**
     * Public and untyped; callers can replace it.
     */
    public List entries;
}
