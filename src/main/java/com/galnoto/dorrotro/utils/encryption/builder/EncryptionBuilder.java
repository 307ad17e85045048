package com.galnoto.dorrotro.utils.encryption.builder;

import android.content.Context;

import com.galnoto.dorrotro.utils.encryption.EncryptionHelper;

/**
 * Builds the EncryptionHelper of a scheme; "generic" is the one scheme there is.
 */
public class EncryptionBuilder {

    private Context context;
    private String type;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EncryptionHelper build() throws ClassNotFoundException {
        if (context == null || !"generic".equals(type)) {
            throw new ClassNotFoundException("No encryption scheme " + type);
        }
        return new EncryptionHelper(context, type);
    }
}
