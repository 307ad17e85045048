package com.galnoto.dorrotro.utils;

import com.galnoto.dorrotro.data.model.AccessTokenModel;

/**
 * A screen that keeps the shopper's session: it stores the tokens the backend issues and forgets
 * the session at logout.
 */
public interface SessionCallback {

    void storeAccessToken(AccessTokenModel tokenModel);

    void clearUserSession();
}
