package com.galnoto.dorrotro.api.service.network;

/**
 * The backend's endpoints, made by Retrofit.
 */
public interface ApiService {
}
