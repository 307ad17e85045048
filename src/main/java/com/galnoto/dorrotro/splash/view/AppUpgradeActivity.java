/*
 * Blocking upgrade screen that reads a store URL, icon URL, message and file size from its start
 * intent and shows them. With no store URL it hides the update button, its label, the file size
 * and the store icon. With a URL, the button opens the URL and closes the app's whole task stack.
 * Back also closes the task stack instead of returning to an earlier screen. readIntentExtras must
 * fill the fields before initViews reads them.
 */
package com.galnoto.dorrotro.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.imageloder.ImageLoader;
import com.galnoto.dorrotro.utils.BitmapUtils;

public class AppUpgradeActivity extends MasterActivity {


    /**
     * Empty defaults stand when the intent lacks the matching extra; initViews treats empty or
     * null as absent.
     */
    String marketUrl = "", updateIcon = "", updateMessage = "";
    /**
     * Fallback inserted into the file-size text when no file_size extra is given.
     */
    String fileSize = "2.6";

    private Button updateButton = null;
    private TextView updateMessageView = null;
    private ImageView updateIconView = null;
    private TextView updateTextView = null;
    private TextView fileSizeView = null;
    private ImageView googlePlayIconView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_upgrade);

        // Must run before initViews, which reads the fields this fills in.
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        updateButton = (Button) findViewById(R.id.update_btn);
        updateMessageView = (TextView) findViewById(R.id.update_msg);
        updateIconView = (ImageView) findViewById(R.id.updateIcon);
        updateTextView = (TextView) findViewById(R.id.update_txt);
        fileSizeView = (TextView) findViewById(R.id.file_size);
        googlePlayIconView = (ImageView) findViewById(R.id.googlePlayIcon);

        updateButton.setOnClickListener(v -> onUpdateClick(v));


        // The icon is loaded only for a non-empty URL; otherwise the layout's own image stays.
        if (updateIcon != null && !updateIcon.isEmpty())
            ImageLoader.load(this, updateIcon, R.drawable.icon, R.drawable.icon, updateIconView);

        if (updateMessage != null && !updateMessage.isEmpty())
            updateMessageView.setText(updateMessage);


        // TextUtils.isEmpty also catches a null URL, which getString can return if the extra holds
        // a non-string value.
        if (TextUtils.isEmpty(marketUrl)) {
            updateButton.setVisibility(View.GONE);
            updateTextView.setVisibility(View.GONE);
            fileSizeView.setVisibility(View.GONE);
            googlePlayIconView.setVisibility(View.GONE);
        } else {
            updateButton.setVisibility(View.VISIBLE);
            updateTextView.setVisibility(View.VISIBLE);
            fileSizeView.setVisibility(View.VISIBLE);
            googlePlayIconView.setVisibility(View.VISIBLE);
            // The file_size string resource is a format whose placeholder receives fileSize,
            // either the extra or the default.
            fileSizeView.setText(String.format(getString(R.string.file_size), fileSize));
        }
    }

    private void onUpdateClick(View view) {
        try {
            BitmapUtils.openUrl(this, marketUrl);
            // Clears this activity and every activity below it in the task, so returning from the
            // store does not land back in the app.
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
            AppController.getInstance().crashlytics.recordException(e);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the whole task stack closes rather than only
        // this screen.
        finishAffinity();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("market_url")) {
                    marketUrl = bundle.getString("market_url");
                }
                if (bundle.containsKey("update_icon")) {
                    updateIcon = bundle.getString("update_icon");
                }
                if (bundle.containsKey("update_message")) {
                    updateMessage = bundle.getString("update_message");
                }
                if (bundle.containsKey("file_size")) {
                    fileSize = bundle.getString("file_size");
                }
            }
        }
    }
}
