package com.galnoto.dorrotro.api.service.network;

/** An error the backend answered with: its code (the error's type, else its message). */
public class NetworkError {

    public final String code;

    public NetworkError(String code) {
        this.code = code;
    }
}
