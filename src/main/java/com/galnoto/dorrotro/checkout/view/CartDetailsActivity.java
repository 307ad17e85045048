/*
 * Hosts the cart screen: onCreate inflates a layout with a frame container and places a new
 * CartDetailsFragment in it, and later intents ask that same fragment to refresh rather than
 * creating another. As the cart's host callback it closes on request, sends the user to the main
 * screen with the back stack cleared, and maps the toolbar up button to back navigation; the other
 * callbacks do nothing here. On destroy it can wipe stored analytics preferences depending on a
 * config flag.
 */
package com.galnoto.dorrotro.checkout.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.launcher.CartActivityCallback;
import com.galnoto.dorrotro.module.main.activity.MainActivityV2;
import com.galnoto.dorrotro.utils.extensions.FragmentExtensions;

public class CartDetailsActivity extends MasterActivity implements CartActivityCallback {

    /**
     * Adds Cart fragment
     */
    private void addCartFragment() {
        // Runs only on a fresh onCreate; on recreation with a saved state the restored fragment
        // is kept in the container.
        CartDetailsFragment cartDetailsFragment = new CartDetailsFragment();
        replaceFragment(cartDetailsFragment);
    }


    /**
     * Sets the layout and adds the cart details fragment
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_details_activity_bx);
        if (savedInstanceState == null) {
            addCartFragment();
        }
    }

    /**
     * Handles back action when clicked on top buttons
     *
     * @param menuItem
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTabSelected(int position) {

    }


    /**
     * Closes the activity
     */
    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void onDeepLink(Context context, String url, Bundle extras) {

    }

    @Override
    public void onRetry() {

    }


    @Override
    public void navigateToHome() {
        // CLEAR_TOP removes activities above an existing main activity instance; the extras carry
        // the root path "/", position 0 and a clearHistory flag for the main screen to read, and
        // finish() then removes the cart screen.
        Intent intent = new Intent(this, MainActivityV2.activityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fragment", "/");
        intent.putExtra("position", 0);
        intent.putExtra("clearHistory", true);
        intent.putExtra("is_from_recommendations", false);
        this.startActivity(intent);
        finish();
    }


    /**
     * Replaces the current fragment with the provided fragment
     *
     * @param fragment
     */
    public void replaceFragment(Fragment fragment) {
        // onNewIntent looks the fragment up by this same container id, so both must stay in step
        // with the cart_details_activity_bx layout.
        FragmentExtensions.replaceFragment(this, fragment, R.id.dynamic_fragment_frame_layout, false);
    }

    /**
     * Clears analytics data, if clearAnalyticsOnDestroy is set
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only when the flag is set, and clear() empties every analytics tracker preference,
        // not only entries written by this screen.
        if (AppConfig.clearAnalyticsOnDestroy) {
            AppSettings.AnalyticsTracker.getPreferences().clear();
        }
    }

    /**
     * Refreshes the cart fragment when a new intent arrives
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Depends on the fragment added in onCreate still occupying the container; the cast
        // assumes it is a CartDetailsFragment.
        CartDetailsFragment cartFragment = ((CartDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.dynamic_fragment_frame_layout));
        cartFragment.refreshCart();
    }

    @Override
    public void onMessage(String message) {

    }

}
