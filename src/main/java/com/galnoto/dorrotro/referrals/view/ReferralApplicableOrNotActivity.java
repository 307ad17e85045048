/*
 * Screen that shows one of three panels, chosen from the "name" extra of the intent that launched
 * it: a flag-off notice, a success panel with a start-shopping button, or a failure panel with a
 * got-it button. Only the button of the visible panel gets the click listener. Both buttons and
 * the toolbar's close icon end the activity.
 */
package com.galnoto.dorrotro.referrals.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;

/*
Shows one of three states of the referral flag check:
1. flag off
2. Applicable for referral program
3. Not applicable for referral program
 */
public class ReferralApplicableOrNotActivity extends MasterActivity implements View.OnClickListener{



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotItBtn:
                finish();
                break;
            case R.id.start_shopping_button: // goto home page.
                Intent i = IntentHelper.getHomeIntent(this);
                // The home intent carries a "fragment" extra of "/". finish() then removes this
                // screen so that Back does not return to it.
                i.putExtra("fragment", "/");
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referral_applicable_or_not_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow is replaced by a close icon tinted white with SRC_ATOP, so the icon keeps
        // its shape but takes the white colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_clear_white);
        upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, getTheme()), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        View flagOffLayout = (View) findViewById(R.id.referral_flagOff_clickOnLink);
        View successLayout = (View) findViewById(R.id.referral_successLayout);
        View failLayout = (View) findViewById(R.id.referral_failLayout);

        // With no extras, no branch runs. The panels keep the visibility set in the layout file,
        // and no button listener is attached.
        if(getIntent().getExtras() != null) {
            if ((getIntent().getExtras().get("name") != null) && (getIntent().getExtras().get("name").equals("referralProgramDisabled"))) {
                // The flag-off message is built by formatting referral_flagOff_clickLink with the
                // app name as its argument.
                TextView mSuccessView = (TextView) flagOffLayout.findViewById(R.id.txt_flagOff_clickLink);
                String appName = mSuccessView.getContext().getString(R.string.app_name);
                mSuccessView.setText(String.format(mSuccessView.getContext().getString(R.string.referral_flagOff_clickLink), appName));
                flagOffLayout.setVisibility(View.VISIBLE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.GONE);
            } else if ((getIntent().getExtras().get("name") != null) && (getIntent().getExtras().get("name").equals("userApplicableForReferralProgram"))) {
                successLayout.findViewById(R.id.start_shopping_button).setOnClickListener(this);
                flagOffLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
            } else {
                // Any other value, including a missing name or
                // "userNotApplicableForReferralProgram", lands here and shows the failure panel.
                failLayout.findViewById(R.id.gotItBtn).setOnClickListener(this);
                flagOffLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar close icon arrives as android.R.id.home and finishes the activity. All other
        // items go to MasterActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
