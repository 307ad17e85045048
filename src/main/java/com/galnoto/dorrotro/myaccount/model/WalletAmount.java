package com.galnoto.dorrotro.myaccount.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One balance of the user's wallet (WalletDetailResponse's walletBalance); no reader takes its fields yet. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletAmount {
}
