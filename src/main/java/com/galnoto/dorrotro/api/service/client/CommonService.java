package com.galnoto.dorrotro.api.service.client;

/** Backend calls that several screens share, through Retrofit; none is asked for yet. */
public interface CommonService {
}
