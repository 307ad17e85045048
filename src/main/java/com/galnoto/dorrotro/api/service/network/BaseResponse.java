package com.galnoto.dorrotro.api.service.network;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The base of the models that the backend's answers are parsed into (Jackson or Gson).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {
}
