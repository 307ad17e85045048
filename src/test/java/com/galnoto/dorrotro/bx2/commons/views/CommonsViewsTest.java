package com.galnoto.dorrotro.bx2.commons.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.ViewIds;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.utils.FontUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonsViewsTest {

    private Activity activity;
    private FrameLayout host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host = new FrameLayout(activity);
        activity.setContentView(host);
    }

    @After
    public void tearDown() {
        AppConfig.resourceFontsEnabled = false;
    }

    private static AttributeSet attrs(int attr, String value) {
        return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
    }

    @Test
    public void textViewShowsTheFontOfItsFontType() {
        assertSame(FontUtils.getTypeface(activity, "lato-bold"),
                new LmsTextView(activity, attrs(R.attr.lmsFontType, "bold")).getTypeface());
        AppConfig.resourceFontsEnabled = true;
        assertSame(ResourcesCompat.getFont(activity, R.font.figtree_bold),
                new LmsTextView(activity, attrs(R.attr.lmsFontType, "bold")).getTypeface());
    }

    @Test
    public void widgetsShowTheFontOfTheirLanguage() {
        assertSame(ResourcesCompat.getFont(activity, R.font.noto_bold), new LmsCheckBox(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.lmsFontLanguage, "ar")
                        .addAttribute(R.attr.lmsFontType, "bold").build()).getTypeface());
        assertSame(ResourcesCompat.getFont(activity, R.font.figtree_light),
                new LmsButton(activity, attrs(R.attr.lmsFontType, "thin")).getTypeface());
    }

    @Test
    public void birthdayIsPickedFromTwelveMonths() {
        LmsBirthDayView birthday = new LmsBirthDayView(activity);
        host.addView(birthday);
        Spinner month = birthday.findViewById(ViewIds.spinnerDobMonth);
        Spinner day = birthday.findViewById(ViewIds.spinnerDobDay);
        assertEquals(13, month.getAdapter().getCount());
        month.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, day.getAdapter().getCount());
        day.setSelection(29);
        assertEquals(Integer.valueOf(29), birthday.getSelectedDOB().getFirst());
        assertTrue(birthday.isDobValid());

        month.setSelection(0);
        assertFalse(birthday.isDobValid());
    }

    @Test
    public void progressButtonShowsItsTextThenProgressOnClick() {
        ProgressButton button = new ProgressButton(activity, attrs(R.attr.lmsButtonText, "Pay now"));
        assertEquals("Pay now", button.getText());
        boolean[] clicked = {false};
        button.setOnClickListener(v -> clicked[0] = true);
        button.button.performClick();
        assertTrue(clicked[0]);
        assertEquals(View.VISIBLE, button.progress.getVisibility());
        assertEquals(View.GONE, button.button.getVisibility());
    }

    @Test
    public void textInputLayoutShowsAndClearsItsError() {
        LmsTextInputLayout layout = new LmsTextInputLayout(
                new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light));
        layout.setErrorMsg("Enter your email");
        assertEquals("Enter your email", layout.getError().toString());
        layout.clearError();
        assertFalse(layout.isErrorEnabled());
    }

    @Test
    public void viewPagerIgnoresSwipesWhenSwipingIsOff() {
        LmsViewPager pager = new LmsViewPager(activity, attrs(R.attr.lmsSwipeEnabled, "false"));
        long now = SystemClock.uptimeMillis();
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
