package com.galnoto.dorrotro.api.service.interfaces;

import com.galnoto.dorrotro.api.service.network.ApiResponse;

/**
 * Receives the backend's answer to the version check (action "CheckVersion") or to the config
 * request (action "Config").
 */
public interface OnCheckVersion {
    void onCheckVersionResult(ApiResponse response);
}
