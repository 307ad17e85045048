/*
 * Shows a row of five star images in one of two ways. In the normal way, the first N stars use the
 * full drawable and the rest use the empty one. In the reverse way, the leading stars are hidden
 * and only the last N are shown. Constructors inflate the stars first, then read XML attributes
 * that pick the drawables and apply either the rating or the reverse rating. The static
 * two-argument helpers forward to the instance methods.
 */
package com.galnoto.dorrotro.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.Styleables;
import com.galnoto.dorrotro.application.AppController;

import java.util.ArrayList;

public class LmsStarRatingSmall extends LinearLayout {
    private ImageView starOne, starTwo, starThree, starFour, starFive;

    private ArrayList<ImageView> stars;

    private int fullStarResId;

    private int emptyStarResId;

    private boolean reverse;

    /**
     * Only this constructor sets the default drawables directly; the attribute constructors get
     * them from setAttributes, which reads them before drawing any star.
     */
    public LmsStarRatingSmall(Context context) {
        super(context);
        fullStarResId = R.drawable.star_full;
        emptyStarResId = R.drawable.star_empty;
        initViews();
    }

    public LmsStarRatingSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LmsStarRatingSmall(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
        setAttributes(context, attrs);
    }

    public LmsStarRatingSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setAttributes(context, attrs);
    }

    private void initViews() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.lms_star_rating, this, true);

        starOne = view.findViewById(R.id.star_one);
        starTwo = view.findViewById(R.id.star_two);
        starThree = view.findViewById(R.id.star_three);
        starFour = view.findViewById(R.id.star_four);
        starFive = view.findViewById(R.id.star_five);

        // The list order, star one to star five, is the index i that both rating methods count
        // against.
        stars = new ArrayList<>();

        stars.add(starOne);
        stars.add(starTwo);
        stars.add(starThree);
        stars.add(starFour);
        stars.add(starFive);

        invalidate();
        requestLayout();
    }

    /**
     * This helper always passes false, so the stars it shows use the full drawable.
     */
    public static void setReverseRating(LmsStarRatingSmall self, int rating){
        self.setReverseRating(rating, false);
    }
    public static void setSelectedStars(LmsStarRatingSmall self, int rating){
        self.setRating(rating);
    }
    public void setAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                Styleables.LmsStarRatingSmall, 0, 0);
        try {
            // attribute indices: 0 = empty star, 1 = full star, 2 = reverse rating, 3 = rating, 4 = reverse style
            int rating = a.getInteger(3, 0);
            int reverseRating = a.getInteger(2, 0);
            reverse = a.getBoolean(4, false);
            fullStarResId = a.getResourceId(1, R.drawable.star_full);
            emptyStarResId = a.getResourceId(0, R.drawable.star_empty);

            if (rating != 0) {
                setRating(rating);
            } else {
                setReverseRating(reverseRating,reverse);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            AppController.getInstance().crashlytics.logException(ex);
        } finally {
            a.recycle();
        }
    }

    public void setRating(final int rating) {
        int localRating = rating;
        if (localRating > 5 && localRating < 0) {
            localRating = 5;
        }
        // For example, a rating of 3 gives indices 0 to 2 full and indices 3 and 4 empty. Every
        // star is made visible again, which undoes any hiding done by setReverseRating.
        for (int i = 0; i < stars.size(); i++) {
            if (i < localRating) {
                stars.get(i).setVisibility(View.VISIBLE);
                stars.get(i).setImageResource(fullStarResId);
            } else {
                stars.get(i).setImageResource(emptyStarResId);
                stars.get(i).setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        requestLayout();
    }

    // Hides the leading stars so that only the last "rating" stars are shown.
    public void setReverseRating(final int rating, boolean reverseStyleEnable) {
        int localRating = rating;
        // Values outside 0 to 5 are treated as 0, which hides every star.
        if (localRating > 5 || localRating < 0) {
            localRating = 0;
        }
        for (int i = 0; i < stars.size(); i++) {
            // For example, a rating of 2 hides indices 0 to 2 (i < 3) and shows indices 3 and 4.
            // INVISIBLE keeps their space, so the shown stars stay at the right end.
            if (i < 5 - localRating) {
                stars.get(i).setVisibility(INVISIBLE);
            } else {
                stars.get(i).setVisibility(VISIBLE);
                // With the reverse style on, the shown stars use the empty drawable instead of the
                // full one.
                if(!reverseStyleEnable) {
                    stars.get(i).setImageResource(fullStarResId);
                }else{
                    stars.get(i).setImageResource(emptyStarResId);
                }
            }
        }
        invalidate();
        requestLayout();
    }
}
