package com.galnoto.dorrotro;

import com.applications.lifestyle.R;

/** Styleable attributes read by the app's views, which index them in the order of attrs_views.xml. */
public final class Styleables {

    public static final int[] LmsTextView = R.styleable.LmsTextView;

    public static final int[] LmsTextInputEditText = R.styleable.LmsTextInputEditText;

    public static final int[] LmsTextInputLayout = R.styleable.LmsTextInputLayout;

    public static final int[] LmsCheckBox = R.styleable.LmsCheckBox;

    public static final int[] LmsCheckedTextView = R.styleable.LmsCheckedTextView;

    public static final int[] LmsBX2RadioButton = R.styleable.LmsBX2RadioButton;

    public static final int[] LmsButton = R.styleable.LmsButton;

    public static final int[] LmsEditText = R.styleable.LmsEditText;

    public static final int[] LmsFacebookButton = R.styleable.LmsFacebookButton;

    public static final int[] ProgressButton = R.styleable.ProgressButton;

    public static final int[] LmsSearchView = R.styleable.LmsSearchView;

    public static final int[] LmsStarRatingSmall = R.styleable.LmsStarRatingSmall;

    public static final int[] LmsViewPager = R.styleable.LmsViewPager;

    private Styleables() {
    }

}
