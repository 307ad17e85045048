/*
 * Shows a two-page pager with a sign-in fragment and a sign-up fragment. The arguments for both
 * pages are built from the launching intent's extras. For an Arabic locale the page order is
 * reversed, so every index-to-page mapping flips: in Arabic, index 1 is sign-in. The tab layout is
 * attached after the adapter exists. A page-change listener hides the keyboard while pages move
 * and records the screen name for the selected page. Pressing back or the home button ends the
 * activity; back also sets RESULT_CANCELED.
 */
package com.galnoto.dorrotro.authorization.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.databinding.LoginSignupBinding;
import com.galnoto.dorrotro.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginSignupActivity extends MasterActivity {

    private LoginSignupBinding binding;

    /**
     * Tints the material back-arrow drawable black and passes it to the action bar.
     */
    private void setBackArrow() {
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Builds a single args Bundle that both fragments share, so any key added for sign-in also
     * reaches sign-up.
     */
    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle args = new Bundle();

        // Copies favoriteProductCode (default "") and info (default -1), but only when the key is
        // present in the extras.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("favoriteProductCode")) {
                String productCode = getIntent().getExtras().getString("favoriteProductCode", "");
                args.putString("favoriteProductCode", productCode);
            }

            if (getIntent().getExtras().containsKey("info")) {
                int value = getIntent().getExtras().getInt("info", -1);
                args.putInt("info", value);
            }
        }
        // Picks the sign-in arguments from the "name" extra. "favourite" and "referral" are passed
        // through as they are. "payment_failure_deeplink" is passed through only when
        // AppConfig.isPaymentFailureDeeplinkEnabled is set. Any other value, or a missing name,
        // sets option=checkout. For example, extras with name "promo" produce option "checkout".
        // When there are no extras at all, the sign-in fragment gets no arguments.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("name") != null && getIntent().getExtras().get("name").equals("favourite")) {
                args.putString("name", "favourite");
                SignInFragment signInFragment = new SignInFragment();
                signInFragment.setArguments(args);
                adapter.addFragment(signInFragment, getString(R.string.sign_in));
            } else if (getIntent().getExtras().get("name") != null && getIntent().getExtras().get("name").equals("referral")) {
                args.putString("name", "referral");
                SignInFragment signInFragment = new SignInFragment();
                signInFragment.setArguments(args);
                adapter.addFragment(signInFragment, getString(R.string.sign_in));
            } else if (AppConfig.isPaymentFailureDeeplinkEnabled && getIntent().getExtras().get("name") != null
                    && getIntent().getExtras().get("name").equals("payment_failure_deeplink")) {
                args.putString("name", "payment_failure_deeplink");
                SignInFragment signInFragment = new SignInFragment();
                signInFragment.setArguments(args);
                adapter.addFragment(signInFragment, getString(R.string.sign_in));
            } else {
                args.putString("option", "checkout");
                SignInFragment signInFragment = new SignInFragment();
                signInFragment.setArguments(args);
                adapter.addFragment(signInFragment, getString(R.string.sign_in));
            }
        } else {
            adapter.addFragment(new SignInFragment(), getString(R.string.sign_in));
        }

        // Sign-up receives the same Bundle, including whatever name or option was set above.
        SignUpFragment signUpFragment = new SignUpFragment();
        signUpFragment.setArguments(args);
        adapter.addFragment(signUpFragment, getString(R.string.sign_up));
        viewPager.setAdapter(adapter);
        // Reversing the lists puts sign-in at index 1, and selecting item 1 keeps sign-in as the
        // first page shown.
        if (LocaleUtils.isArabicLocale()) {
            adapter.reverseItems();
            viewPager.setCurrentItem(1);
        }

        // For referrals, an option of "SignIn" opens the sign-in page and any other option opens
        // sign-up. The index depends on locale: Arabic with option "SignUp" selects item 0, which
        // is sign-up after the reversal.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("name") != null &&
                getIntent().getExtras().get("name").equals("referral")) {
            if ("SignIn".equals(getIntent().getExtras().get("option"))) {
                if (LocaleUtils.isArabicLocale()) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
            } else {
                if (LocaleUtils.isArabicLocale()) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Tells the caller that no sign-in happened when the user leaves with back.
        setResult(Activity.RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (LoginSignupBinding) DataBindingUtil.setContentView(this, R.layout.login_signup_layout);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setBackArrow();
        // The adapter has to be set before setupWithViewPager so the tabs are built from its
        // titles.
        setupViewPager(binding.viewPager);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // This listener is added after setupViewPager has already chosen the first page, so that
        // first selection is never reported here. onResume records the initial screen instead.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every callback carrying position and offsets, so the keyboard closes as
                // soon as a page starts moving.
                LoginSignupActivity.this.hideKeyboard2();
            }

            @Override
            public void onPageSelected(int currentItem) {
                // Converts the selected index to a screen name, taking the reversed Arabic order
                // into account. For example, Arabic index 1 and non-Arabic index 0 both record
                // "Login - SignIn".
                if (LocaleUtils.isArabicLocale()) {
                    if (currentItem == 1) {
                        AnalyticsTracker.trackScreen("Login - SignIn");
                    } else {
                        AnalyticsTracker.trackScreen("Login - SignUp");
                    }
                } else {
                    if (currentItem == 0) {
                        AnalyticsTracker.trackScreen("Login - SignIn");
                    } else {
                        AnalyticsTracker.trackScreen("Login - SignUp");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Always records the sign-in screen on resume, even when the sign-up page is the one
        // showing.
        AnalyticsTracker.trackScreen("Login - SignIn");
    }

    /**
     * Keeps fragments and titles in parallel lists, so the same index always gives a page and its
     * tab title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
        /**
         * Reverses both lists together so each title stays paired with its fragment.
         */
        public void reverseItems() {
            Collections.reverse(fragments);
            Collections.reverse(titles);
        }
    }
}
