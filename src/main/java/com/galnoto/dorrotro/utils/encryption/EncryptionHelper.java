package com.galnoto.dorrotro.utils.encryption;

import android.content.Context;

/**
 * Encrypts what the app keeps on the device, by the scheme its builder names.
 */
public class EncryptionHelper {

    private final Context context;
    private final String type;

    public EncryptionHelper(Context context, String type) {
        this.context = context;
        this.type = type;
    }
}
