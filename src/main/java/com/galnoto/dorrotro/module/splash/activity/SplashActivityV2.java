package com.galnoto.dorrotro.module.splash.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.api.service.network.NetworkCallback;
import com.galnoto.dorrotro.application.AppController;

/**
 * The first screen: fetches the app config (and, when restarted with "CheckVersion", checks the
 * app version), then hands on to the launcher shell.
 */
public class SplashActivityV2 extends AppCompatActivity implements NetworkCallback {

    public static final String EXTRA_CHECK_VERSION = "CheckVersion";
    static final String LAUNCHER_ACTIVITY = "com.galnoto.dorrotro.bx2.launcher.LauncherActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppController app = AppController.getInstance();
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
        // LauncherActivity.createIntent(this) once the launcher shell is in the build
        startActivity(new Intent().setClassName(this, LAUNCHER_ACTIVITY));
        finish();
    }
}
