package com.galnoto.dorrotro.splash.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galnoto.dorrotro.tutorial.view.TutorialFirstFragment;

/**
 * Pages of the tutorial shown after an app update (TutorialActivity launched with activity=update):
 * pageCount pages, each the what's-new page given the launching intent's extras.
 */
public class UpdateTutorialPagerAdapter extends FragmentStatePagerAdapter {
    private final int pageCount;
    private final Bundle arguments;

    public UpdateTutorialPagerAdapter(FragmentManager fm, Context context, int pageCount, Bundle args) {
        super(fm);
        this.pageCount = pageCount;
        this.arguments = args;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new TutorialFirstFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
