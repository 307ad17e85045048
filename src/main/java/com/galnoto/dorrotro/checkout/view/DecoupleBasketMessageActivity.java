/*
 * Shows an informational message screen with a toolbar close icon, a bottom text whose help-centre
 * phrase is a tappable link, and a dismiss button. setupViews must run after setContentView
 * because it looks up views by id; it chooses the bottom text variant by AppConfig.isBah, then
 * wraps the phrase in helpCentreLink in a link span that reports clicks to onLinkClicked. Clicking
 * that phrase opens WebPageActivity titled with the same phrase, while the toolbar icon and the
 * button both just finish the activity.
 */
package com.galnoto.dorrotro.checkout.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.authorization.view.WebPageActivity;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.utils.ClickableLinkSpan;

public class DecoupleBasketMessageActivity extends MasterActivity implements ClickableLinkSpan.LinkClickListener, View.OnClickListener {

    /**
     * Set in setupViews and compared, ignoring case, with the text of each clicked link; it stays
     * null until setupViews runs.
     */
    private String helpCentreLink;

    private void setupViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Drawable upArrow;
        // The icon is tinted white with SRC_ATOP, which keeps the drawable's own transparency
        // while replacing its color.
        upArrow = getResources().getDrawable(R.drawable.ic_clear_white);
        upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, getTheme()), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView tvBottom = ((TextView) findViewById(R.id.decouple_cart_info_bottom));
        if(AppConfig.isBah()){
            tvBottom.setText(getString(R.string.decouple_cart_info_BAH_bottom));
        }
        else{
            tvBottom.setText(getString(R.string.decouple_cart_info_bottom));
        }

        // The same string both marks the link inside the text and identifies clicks on it in
        // onLinkClicked.
        helpCentreLink = AppController.getInstance().getString(R.string.help_centre_link);
        // Applied after the variant text has been set, so the span is built over whichever variant
        // was chosen above.
        tvBottom.setText(ClickableLinkSpan.applyLinkSpan(tvBottom.getText().toString(), helpCentreLink, AppController.getInstance(), this));
        tvBottom.setMovementMethod(LinkMovementMethod.getInstance());

        AppCompatButton gotItBtn = findViewById(R.id.gotItBtn);
        gotItBtn.setOnClickListener(this);

    }

    @Override
    public void onLinkClicked(String clickedText) {
        if (!TextUtils.isEmpty(clickedText)) {
            // Only the help-centre phrase opens a page; any other clicked text is ignored.
            if (clickedText.equalsIgnoreCase(helpCentreLink)) {
                Intent helpIntent = new Intent(DecoupleBasketMessageActivity.this, WebPageActivity.class);
                helpIntent.putExtra(AppConstants.TITLE, getString(R.string.help_centre_link));
                if (!TextUtils.isEmpty(AppConfig.helpCentreUrl)) {
                    // The URL extra is added only when the config check passes; otherwise
                    // WebPageActivity receives just the title and the fragment tag.
                    helpIntent.putExtra("URL", AppConfig.helpCentreUrlValue);
                }
                helpIntent.putExtra("FragTag", "StaticPage");
                startActivity(helpIntent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotItBtn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decouple_basekt_dialog);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The home id is the toolbar's icon, which here closes the screen instead of navigating
        // up.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
