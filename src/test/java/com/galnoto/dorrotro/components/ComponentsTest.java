package com.galnoto.dorrotro.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.model.DateOfBirth;
import com.galnoto.dorrotro.utils.FontUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComponentsTest {

    private Activity activity;
    private FrameLayout host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host = new FrameLayout(activity);
        activity.setContentView(host);
    }

    private <V extends View> V show(V view) {
        host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void latoViewsShowTheirFonts() {
        assertSame(FontUtils.getTypeface(activity, "lato-bold"), new LatoBoldTextView(activity).getTypeface());
        assertSame(FontUtils.getTypeface(activity, "lato-light"), new LatoLightTextView(activity).getTypeface());
        assertSame(FontUtils.getTypeface(activity, "lato-regular"), new LatoRegularButton(activity).getTypeface());
        assertSame(FontUtils.getTypeface(activity, "lato-regular"), new LmsRadioButton(activity).getTypeface());
    }

    @Test
    public void htmlTextShowsItsMarkupAsText() {
        LatoRegularHtmlText text = new LatoRegularHtmlText(activity);
        text.setText("<b>Sale</b> today");
        assertEquals("Sale today", text.getText().toString());
    }

    @Test
    public void editTextKeepsOnlyTheCharactersItsFilterAllows() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lmsFilterType, "allow")
                .addAttribute(R.attr.lmsFilterValue, "[0-9]")
                .addAttribute(R.attr.lmsFontType, "bold").build();
        LmsEditText edit = new LmsEditText(activity, attrs);
        edit.setText("a1b2 3");
        assertEquals("123", edit.getText().toString());
        assertSame(FontUtils.getTypeface(activity, "lato-bold"), edit.getTypeface());
    }

    @Test
    public void otpCellTakesTheTypedDigitAndMarksAnError() {
        LmsOTPEditText otp = show(new LmsOTPEditText(activity));
        otp.setText("4");
        assertEquals("4", otp.getText().toString());

        otp.layout(0, 0, 100, 100);
        otp.setError("wrong code");
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        otp.draw(new Canvas(bitmap));
        int line = bitmap.getPixel(50, 99 - otp.getPaddingBottom());
        assertTrue("the line is red", Color.red(line) > 150 && Color.green(line) < 60 && Color.blue(line) < 60);
    }

    @Test
    public void starRatingShowsTheRating() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.lmsRating, "3").build();
        LmsStarRatingSmall rating = new LmsStarRatingSmall(activity, attrs);
        int[] stars = {R.id.star_one, R.id.star_two, R.id.star_three, R.id.star_four, R.id.star_five};
        for (int i = 0; i < stars.length; i++) {
            android.widget.ImageView star = rating.findViewById(stars[i]);
            assertEquals(i < 3 ? R.drawable.star_full : R.drawable.star_empty,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void reverseRatingOutOfRangeShowsNoStars() {
        LmsStarRatingSmall rating = new LmsStarRatingSmall(activity);
        rating.setReverseRating(7, false);
        for (int id : new int[]{R.id.star_one, R.id.star_three, R.id.star_five}) {
            assertEquals(View.INVISIBLE, rating.findViewById(id).getVisibility());
        }
    }

    @Test
    public void birthdayIsPickedFromTwelveMonthsAndTheMonthsDays() {
        LmgBirthdayInputView birthday = show(new LmgBirthdayInputView(activity));
        Spinner month = birthday.findViewById(R.id.dob_month_spinner);
        Spinner day = birthday.findViewById(R.id.dob_day_spinner);
        assertEquals(13, month.getAdapter().getCount());

        birthday.setSelectedDateOfBirth(new DateOfBirth(4, 30));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, day.getAdapter().getCount());
        DateOfBirth picked = birthday.getDateOfBirth();
        assertEquals(4, picked.getMonth());
        assertEquals(30, picked.getDay());
    }

    @Test
    public void birthdayNeedsBothDayAndMonthOrNeither() {
        LmgBirthdayInputView birthday = show(new LmgBirthdayInputView(activity));
        ((Spinner) birthday.findViewById(R.id.dob_day_spinner)).setSelection(12);
        assertFalse(birthday.validateDateOfBirth());
        assertNull(birthday.getDateOfBirth());
        assertEquals(activity.getString(R.string.please_select_valid_date_of_birth), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageGridShowsFourImagesAndCountsTheRest() {
        LmsImageGrid grid = show(new LmsImageGrid(activity));
        grid.setImages(Arrays.asList("http://127.0.0.1:9/1.jpg", "http://127.0.0.1:9/2.jpg",
                "http://127.0.0.1:9/3.jpg", "http://127.0.0.1:9/4.jpg", "http://127.0.0.1:9/5.jpg"));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.imageLL2).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.imageRL2).getVisibility());
        assertEquals("+1", grid.countText.getText().toString());
    }

    @Test
    public void imageViewScalesItsImageToTheNewWidth() {
        LmsImageView image = new LmsImageView(activity);
        image.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        image.layout(0, 0, 300, 150);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        assertEquals(3f, values[0], 0.001f);
    }

    @Test
    public void tapOnTheEndDrawableIsReported() {
        LmgTextView text = show(new LmgTextView(activity));
        text.setCompoundDrawables(null, null, new BitmapDrawable(activity.getResources(),
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)) {{ setBounds(0, 0, 20, 20); }}, null);
        text.layout(0, 0, 200, 40);
        boolean[] clicked = {false};
        text.setRightDrawableClickListener(() -> clicked[0] = true);
        host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 195, 20, 0));
        host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 195, 20, 0));
        assertTrue(clicked[0]);
    }
}
