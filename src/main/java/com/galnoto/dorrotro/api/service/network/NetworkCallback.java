package com.galnoto.dorrotro.api.service.network;

/**
 * Gets the body of a request made on the network thread (null where it failed or was cancelled).
 */
public interface NetworkCallback {
    void onNetworkResponse(String response);
}
