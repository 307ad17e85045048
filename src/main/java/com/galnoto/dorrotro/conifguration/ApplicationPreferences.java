package com.galnoto.dorrotro.conifguration;

import android.content.Context;

/**
 * The app's settings under the name some screens use: the same store as {@link AppPreferences}.
 */
public class ApplicationPreferences extends AppPreferences {

    public ApplicationPreferences(Context context) {
        super(context);
    }
}
