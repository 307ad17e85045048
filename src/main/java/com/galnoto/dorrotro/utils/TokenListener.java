package com.galnoto.dorrotro.utils;

import com.galnoto.dorrotro.data.model.AccessTokenModel;

/**
 * Receives a token the backend issued for the session (BaseFragment.refreshSession), to keep it
 * with the screen's login type.
 */
public interface TokenListener {
    void onTokenReceived(AccessTokenModel tokenModel);
}
