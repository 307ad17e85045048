/*
 * An edit text that, when built from XML, reads a filter type, a filter value and a font index
 * from the Styleables.LmsEditText attributes. It then installs an input filter chain built around
 * a TextInputFilter. setAttributes feeds readCustomAttributes and buildFilters, and setMaxLength
 * later rebuilds the same chain from the stored filterType and filterValue. Every constructor ends
 * by stripping horizontal padding, and autofill is turned off on API 26 and above.
 */
package com.galnoto.dorrotro.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.galnoto.dorrotro.Styleables;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.utils.FontUtils;

public class LmsEditText extends AppCompatEditText {


    private boolean allCapsEnabled = false;

    private int maxLength = 0;

    /**
     * Starts at 2 but is overwritten by setAttributes, where a missing attribute yields 0. Only
     * the context-only constructor keeps 2 together with the empty filterValue.
     */
    private int filterType = 2;
    private String filterValue = "";


    public LmsEditText(Context context) {
        super(context);
        setDefaultFont(context);
        applyHorizontalZeroPadding();
    }

    public LmsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context, attrs);
        applyHorizontalZeroPadding();
    }

    public LmsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(context, attrs);
        applyHorizontalZeroPadding();
    }

    /**
     * Reads android:textAllCaps and android:maxLength as raw strings because setFilters replaces
     * the whole filter array, so buildFilters must add those settings back. A maxLength that is
     * not a plain decimal, such as a resource reference, makes parseInt throw. The error is logged
     * and reported, maxLength keeps its earlier value, and allCaps, which is parsed first, stays
     * set.
     */
    private void readCustomAttributes(AttributeSet attrs) {

        try {
            String allcaps = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textAllCaps");
            String maxLength = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "maxLength");
            if (!TextUtils.isEmpty(allcaps))
                allCapsEnabled = Boolean.parseBoolean(allcaps);
            if (!TextUtils.isEmpty(maxLength))
                this.maxLength = Integer.parseInt(maxLength);

        } catch (Exception e) {
            e.printStackTrace();
            AppController.getInstance().crashlytics.recordException(e);
        }
    }

    /**
     * The TextInputFilter always comes first, then AllCaps, then LengthFilter. With allCaps true
     * and maxLength 10 the array holds all three, and a maxLength of 0 or less adds no length
     * limit.
     */
    private InputFilter[] buildFilters(TextInputFilter textInputFilter) {

        if (allCapsEnabled)
            if (maxLength > 0)
                return new InputFilter[]{textInputFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength)};
            else
                return new InputFilter[]{textInputFilter, new InputFilter.AllCaps()};
        else if (maxLength > 0)
            return new InputFilter[]{textInputFilter, new InputFilter.LengthFilter(maxLength)};
        else return new InputFilter[]{textInputFilter};
    }

    /**
     * Runs after the attributes are applied, so any left and right padding from XML is discarded
     * while top and bottom padding are kept.
     */
    private void applyHorizontalZeroPadding() {
        setPadding(0, getPaddingTop(), 0, getPaddingBottom());
    }

    /**
     * Uses whatever allCapsEnabled value was read earlier, and installs the chain even when
     * filterType is 0.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        TextInputFilter.TextInputFilterBuilder builder = new TextInputFilter.TextInputFilterBuilder();
        builder.filterType(filterType);
        builder.filterValue(filterValue);
        setFilters(buildFilters(builder.build()));
    }

    private void setDefaultFont(Context context) {
        FontUtils.applyFont(this, "lato-regular");
    }

    public void setAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.LmsEditText, 0, 0);
        try {
            // Index 1 defaults to 0, and 0 means no filters are installed at all. filterValue is
            // null when its attribute is absent.
            filterType = typedArray.getInteger(1, 0);
            filterValue = typedArray.getString(0);
            FontUtils.applyFont(this, FontUtils.getFontName(typedArray.getInteger(2, 2)));

            if (filterType != 0) {
                readCustomAttributes(attrs);
                TextInputFilter.TextInputFilterBuilder builder = new TextInputFilter.TextInputFilterBuilder();
                builder.filterType(filterType);
                builder.filterValue(filterValue);
                setFilters(buildFilters(builder.build()));
            }
        } catch (Exception e) {
            // Any failure above falls back to lato-regular. The finally block still recycles the
            // typed array.
            setDefaultFont(context);
            e.printStackTrace();
            AppController.getInstance().crashlytics.recordException(e);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void setImportantForAutofill(int mode) {
        // On API 26 and above the requested mode is ignored, and the view and its descendants are
        // excluded from autofill.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            super.setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }else {
            super.setImportantForAutofill(mode);
        }
    }
}
