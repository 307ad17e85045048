package com.galnoto.dorrotro.bx2.commons.utils;

import static org.junit.Assert.assertEquals;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {

    @Test
    public void signInOpensTheScreenOfTheConfiguredLoginFlow() {
        AppController app = AppController.getInstance();
        assertEquals("com.galnoto.dorrotro.bx2.authentication.AuthenticationActivity",
                IntentHelper.getLoginIntent(app).getComponent().getClassName());

        new AppPreferences(app).putString(AppConfig.PREF_CONFIG, "{\"newLoginFlow\":false}");
        assertEquals("com.galnoto.dorrotro.authorization.view.LoginSignupActivity",
                IntentHelper.getLoginIntent(app).getComponent().getClassName());
    }

    @Test
    public void favouritesOpenTheHomeOnTheFavouritesPage() {
        AppController app = AppController.getInstance();
        assertEquals("com.galnoto.dorrotro.bx2.launcher.LauncherActivity",
                IntentHelper.getFavouritesIntent(app).getComponent().getClassName());
        assertEquals("/favorite", IntentHelper.getFavouritesIntent(app).getStringExtra("navigationIdentifier"));
    }
}
