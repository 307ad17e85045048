/*
 * Shows a web page inside a GlobalInAppWebPage fragment placed in the flTncContainer view. The URL
 * and the action-bar title come from the intent extras, and both fall back to empty strings when
 * there are no extras. The home button hides the keyboard before finishing.
 */
package com.galnoto.dorrotro.authorization.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.cms.view.GlobalInAppWebPage;
import com.galnoto.dorrotro.utils.StringUtils;
import com.galnoto.dorrotro.utils.extensions.FragmentExtensions;

public class WebPageActivity extends MasterActivity {

    public void hideKeyboard(Activity activity) {
        // Does nothing unless the activity is non-null and some view currently has focus.
        if (activity != null && activity.getCurrentFocus() != null) {
            AppConfig.hideSoftKeyboard(this, activity.getCurrentFocus());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webpage_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle b = getIntent().getExtras();
        String pageTitle = "";
        String urlToLoad = "";
        if (b != null) {
            // Bundle.getString returns null when "URL" is absent, so a null URL can reach the
            // fragment factory.
            urlToLoad = b.getString("URL");
            if (!StringUtils.isEmpty(b.getString("FragTag"))) b.getString("FragTag");
            // The title changes only when the key is present; a key present with a null value
            // gives a null title.
            if (b.containsKey(AppConstants.PAGE_TITLE_KEY)) {
                pageTitle = b.getString(AppConstants.PAGE_TITLE_KEY);
            }
        }
        getSupportActionBar().setTitle(pageTitle);

        // The title shown on the action bar is also passed to the fragment.
        FragmentExtensions.addFragment(this, GlobalInAppWebPage.Factory.newInstance(urlToLoad, pageTitle), R.id.flTncContainer, true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                hideKeyboard(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
