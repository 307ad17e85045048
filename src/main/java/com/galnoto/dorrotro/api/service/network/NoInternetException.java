package com.galnoto.dorrotro.api.service.network;

import java.io.IOException;

/**
 * Used when we know we have no network connection
 */
public class NoInternetException extends IOException {

    public NoInternetException() {
        super("No internet connection");
    }
}
