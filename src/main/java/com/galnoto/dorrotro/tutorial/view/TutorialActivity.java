/*
 * Runs a swipeable tutorial and then hands off to the launcher. onCreate inflates the layout and
 * finds the logo and pager. If the extras carry "activity" set to "update", it builds a one-page
 * update tutorial. Otherwise it builds the two-page new-user tutorial from the inner adapter. For
 * Arabic the pager opens on its last index, and the inner adapter swaps its two pages so they read
 * right to left. The logo is picked by app language and shrunk to half size. finishTutorial
 * records the seen flag, starts the launcher and closes this screen.
 */
package com.galnoto.dorrotro.tutorial.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.splash.adapter.UpdateTutorialPagerAdapter;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;

/**
 * Activity in which to show tutorial screens for in-app info about latest version and onboarding screen
 */
public class TutorialActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /** Set once the new user's tutorial has been seen (AppController keeps it across a preference reset). */
    public static final String PREF_TUTORIAL_SEEN = "Tutorial_New_Status";

    private ViewPager viewPager;
    /**
     * Must be set before an adapter is created, because the inner adapter's getCount reads this
     * field, not its constructor argument.
     */
    private int pageCount = 0;
    ImageView logoView;
    private PagerAdapter pagerAdapter;


    private void setupNewUserTutorial() {
        pageCount = 2;
        // The extras are passed as they are, so the fragments receive null arguments when the
        // intent has no extras.
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), this, pageCount, getIntent().getExtras());
        viewPager.setAdapter(pagerAdapter);
        // With a limit equal to the page count, both pages stay attached while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(pageCount);
        // Arabic starts at index 1, which getItem fills with the first tutorial page, so the user
        // sees the first page first and swipes toward index 0.
        if (LocaleUtils.getLanguage(this).equalsIgnoreCase("ar"))
            viewPager.setCurrentItem(pageCount - 1);
    }

    private void setupUpdateTutorial() {
        pageCount = 1;
        Bundle args;
        // Falls back to an empty Bundle so the update adapter never gets null arguments.
        if (getIntent() == null || getIntent().getExtras() == null) {
            args = new Bundle();
        } else {
            args = getIntent().getExtras();
        }
        pagerAdapter = new UpdateTutorialPagerAdapter(getSupportFragmentManager(), this, pageCount, args);
        viewPager.setAdapter(pagerAdapter);
        // With pageCount 1 this selects index 0, the only page.
        if (LocaleUtils.getLanguage(this).equalsIgnoreCase("ar"))
            viewPager.setCurrentItem(pageCount - 1);
    }

    /**
     * A zero duration applies the scale at once; each animator starts from 1, so the result is the
     * given factor, not a product of earlier calls.
     */
    private void animateLogoScale(float magnitude) {
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(logoView, "scaleX", 1f, magnitude);
        scaleDown.setDuration(0);
        scaleDown.start();
        ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(logoView, "scaleY", 1f, magnitude);
        scaleDown2.setDuration(0);
        scaleDown2.start();
    }

    private void updateLogoForLocale() {
        // Reads the language through AppUtils and checks it for null, unlike the pager code, which
        // uses LocaleUtils.getLanguage. Both branches scale to 0.5 and differ only in the
        // drawable.
        String locale = AppUtils.getAppLanguage(this);
        if (locale != null && locale.equalsIgnoreCase("ar")) {
            logoView.setImageResource(R.drawable.arabic_logo);
            animateLogoScale(0.5f);
        } else {
            logoView.setImageResource(R.drawable.logo_black);
            animateLogoScale(0.5f);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping happens here, before onCreate, so resources and layouts in this activity
        // resolve through the wrapped context.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase, ""));
    }

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_tutorial);
        logoView = findViewById(com.facebook.applinks.R.id.icon);
        viewPager = ((ViewPager) findViewById(R.id.pager));

        // Launched with the update flag in the extras
        if (getIntent() != null && getIntent().getExtras() != null && "update".equals(getIntent().getExtras().getString("activity"))) {
            setupUpdateTutorial();
        } else {
            setupNewUserTutorial();
        }

        updateLogoForLocale();
    }

    /** The tutorial's end: it is not shown again, and the launcher opens. */
    void finishTutorial() {
        // The flag is written before navigating, so the tutorial is marked seen even if the
        // launcher fails to open.
        new AppPreferences(this).putBoolean(PREF_TUTORIAL_SEEN, true);
        startActivity(LauncherActivity.NavigationIntentFactory.createIntent(this));
        finish();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    private class TutorialPagerAdapter extends FragmentStatePagerAdapter {
        private Bundle arguments;
        private Context context;

        public TutorialPagerAdapter(FragmentManager fm, Context context, int pageCount, Bundle args) {

            super(fm);
            arguments = args;
            this.context = context;

        }

        @Override
        public int getCount() {
            // Returns the outer activity's current pageCount.
            return pageCount;
        }

        // Pages are in reverse order for Arabic (right-to-left)
        @Override
        public Fragment getItem(int position) {

            // English: position 0 gives the first fragment and 1 the second; Arabic: 0 gives the
            // second and 1 the first. Any position other than 0 takes the else branch.
            if (position == 0) {
                Fragment fragment;
                if (LocaleUtils.getLanguage(context).equalsIgnoreCase("ar")) {
                    fragment = new TutorialSecondFragment();
                } else {
                    fragment = new TutorialFirstFragment();
                }
                // The same Bundle instance is set on whichever fragment is built.
                fragment.setArguments(arguments);
                return fragment;
            } else {
                Fragment fragment;
                if (LocaleUtils.getLanguage(context).equalsIgnoreCase("ar")) {
                    fragment = new TutorialFirstFragment();
                } else {
                    fragment = new TutorialSecondFragment();
                }
                fragment.setArguments(arguments);
                return fragment;
            }

        }
    }


}
