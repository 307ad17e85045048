package com.galnoto.dorrotro.module.splash.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.api.service.network.NetworkCallback;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.tutorial.view.TutorialActivity;
import com.galnoto.dorrotro.utils.AppUtils;

/**
 * The first screen: fetches the app config (and, when restarted with "CheckVersion", checks the
 * app version), then hands on to the launcher shell, or first to the tutorial for a user who has not seen it.
 */
public class SplashActivityV2 extends AppCompatActivity implements NetworkCallback {

    public static final String EXTRA_CHECK_VERSION = "CheckVersion";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppController app = AppController.getInstance();
        new AppUtils(this).saveFlag(this, "false");
        if (getIntent().getBooleanExtra(EXTRA_CHECK_VERSION, false)) {
            app.setVersionStatus(1111);
            GeocodeApi.checkVersion(app);
        }
        app.fetchData(this);
    }

    @Override
    public void onNetworkResponse(String response) {
        if (isFinishing()) {
            return;
        }
        if (new AppPreferences(this).getBoolean(TutorialActivity.PREF_TUTORIAL_SEEN)) {
            startActivity(LauncherActivity.NavigationIntentFactory.createIntent(this));
        } else {
            startActivity(new Intent(this, TutorialActivity.class));
        }
        finish();
    }
}
