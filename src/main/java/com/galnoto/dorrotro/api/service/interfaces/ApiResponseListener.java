package com.galnoto.dorrotro.api.service.interfaces;

import com.galnoto.dorrotro.api.service.network.ApiResponse;

/**
 * Receives the answers of GeocodeApi's calls on the main thread: the store-order check goes to
 * onStoreOrderExists, the page-view tracking to onTrackResponse, every other call to onApiResponse
 * (its tag names the call). A listener overrides the ones it asks for.
 */
public interface ApiResponseListener {

    default void onApiResponse(ApiResponse apiResponse) {
    }

    default void onStoreOrderExists(ApiResponse response) {
    }

    default void onTrackResponse(ApiResponse response) {
    }
}
