/*
 * Response model that binds the JSON key walletBalance to a list of WalletAmount and skips unknown
 * keys instead of failing.
 */
package com.galnoto.dorrotro.myaccount.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.api.service.network.BaseResponse;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletDetailResponse extends BaseResponse {

    @JsonProperty("walletBalance")
    public ArrayList<WalletAmount> walletAmountArrayList;
}
