/*
 * Serves as the base of the bx2 screens (the launcher and its helper among them). Over the
 * content it shows one state view at a time by code: 1 the content itself, 2 no internet, 3 an
 * API error, 4 the server down, 5 an empty result, 6 progress. Each inflated state view is handed
 * to onDynamicViewCreated with its code, where a screen hooks up the retry (noInternetTryAgain)
 * and take-me-home (apiErrorTakeMeHome) buttons. It also shows a modal progress dialog, hides the
 * keyboard, keeps the toolbar menu items' visibility that fragments set by the items' names,
 * and routes a navigation identifier to the launcher screen.
 */
package com.galnoto.dorrotro.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class LMSActivity extends AppCompatActivity implements BaseView {

    /** The state view shown over the content, null while the content itself shows. */
    private View dynamicView;
    private int dynamicViewCode = 1;
    private Dialog progressDialog;
    /** Visibility set by fragments, by the menu item's name ("basket", "share"...). */
    private final Map<String, Boolean> menuItemVisibility = new HashMap<>();

    /** The layout of a state view code; 0 for the content (1) and unknown codes. */
    static int dynamicLayout(int viewCode) {
        switch (viewCode) {
            case 2:
                return R.layout.dynamic_view_no_internet;
            case 3:
                return R.layout.dynamic_view_api_error;
            case 4:
                return R.layout.dynamic_view_server_down;
            case 5:
                return R.layout.dynamic_view_empty;
            case 6:
                return R.layout.dynamic_view_progress;
            default:
                return 0;
        }
    }

    @Override
    public void showView(int viewCode) {
        resetView();
        int layout = dynamicLayout(viewCode);
        if (layout == 0) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        dynamicView = LayoutInflater.from(this).inflate(layout, content, false);
        dynamicViewCode = viewCode;
        content.addView(dynamicView);
        onDynamicViewCreated(dynamicView, viewCode);
    }

    /** Called with each state view showView inflates and its view code. */
    public void onDynamicViewCreated(View view, int viewCode) {
    }

    @Override
    public void resetView() {
        if (dynamicView != null && dynamicView.getParent() != null) {
            ((ViewGroup) dynamicView.getParent()).removeView(dynamicView);
        }
        dynamicView = null;
        dynamicViewCode = 1;
    }

    @Override
    public void showProgressView() {
        showView(6);
    }

    @Override
    public void showProgressView(int backgroundColorRes) {
        showView(6);
        dynamicView.setBackgroundResource(backgroundColorRes);
    }

    /** Takes the progress view away; another state view stays. */
    @Override
    public void hideProgressView() {
        if (dynamicViewCode == 6) {
            resetView();
        }
    }

    /**
     * The state view for a failed request's status: 0 or less (no response) is no internet,
     * 5xx the server down, any other an API error.
     */
    public int mapHttpCodeToErrorViewCode(int errorCode) {
        if (errorCode <= 0) {
            return 2;
        }
        return errorCode >= 500 ? 4 : 3;
    }

    @Override
    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.setContentView(new ProgressBar(this));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void closeKeyBoard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isViewAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** Shows or hides the menu item whose id is named key, now and on every later menu. */
    public void setMenuItemVisible(String key, boolean visible) {
        menuItemVisibility.put(key, visible);
        invalidateOptionsMenu();
    }

    /** The id of the menu item that pages call key: the short names they use, else the id's own name. */
    private int menuItemId(String key) {
        switch (key) {
            case "searchBlack":
                return R.id.search_black;
            case "searchWhite":
                return R.id.search_white;
            case "share":
                return R.id.share_black;
            case "addaddress":
                return R.id.add_address;
            case "switch":
                return R.id.mswitch;
            default:
                return getResources().getIdentifier(key, "id", getPackageName());
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (Map.Entry<String, Boolean> entry : menuItemVisibility.entrySet()) {
            MenuItem item = menu.findItem(menuItemId(entry.getKey()));
            if (item != null) {
                item.setVisible(entry.getValue());
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Opens the screen a navigation identifier (a route such as "/cart" or a link) names. The
     * launcher resolves it; the launcher screens themselves navigate in place.
     */
    public void navigateTo(Context context, String navigationIdentifier, Bundle extras) {
        Intent intent = LauncherActivity.NavigationIntentFactory.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("navigationIdentifier", navigationIdentifier);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
