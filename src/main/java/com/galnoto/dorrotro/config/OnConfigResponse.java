package com.galnoto.dorrotro.config;

/**
 * Receives an app configuration that arrives as a JSON payload (e.g. with a push message).
 */
public interface OnConfigResponse {
    void onPayloadReceived(String jsonPayload);
}
