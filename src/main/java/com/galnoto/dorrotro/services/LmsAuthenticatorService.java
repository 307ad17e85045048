/*
 * Binds clients to an account authenticator: each onBind call creates a new
 * LmsAccountAuthenticator for this service and returns its binder.
 */
package com.galnoto.dorrotro.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galnoto.dorrotro.utils.LmsAccountAuthenticator;

public class LmsAuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        LmsAccountAuthenticator authenticator = new LmsAccountAuthenticator(this);
        return authenticator.getIBinder();
    }
}
