/*
 * A LinearLayout of five star images: the first selectedStars are drawn full and the rest empty.
 * Constructors that receive attributes read selectedStars and both drawables from StarRatingStyle
 * before building the row. The plain constructor uses the default drawables and zero stars.
 * setSelectedStars replaces the count and rebuilds all five children, so no state is kept per
 * star.
 */
package dorrotro.galnoto.com.apprater.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dorrotro.galnoto.com.apprater.Drawables;
import dorrotro.galnoto.com.apprater.Ids;
import dorrotro.galnoto.com.apprater.Layouts;
import dorrotro.galnoto.com.apprater.Styleables;

public class AppRaterStarWidget extends LinearLayout {

    /**
     * Counts above 5 show five full stars, and zero or negative counts show none.
     */
    int selectedStars;

    private int fullStar;

    private int emptyStar;

    public AppRaterStarWidget(Context context, AttributeSet attrs) {

        super(context, attrs);

        setAttributes(context, attrs);

        populateStars();

    }

    public AppRaterStarWidget(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        setAttributes(context, attrs);

        populateStars();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppRaterStarWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        setAttributes(context, attrs);

        populateStars();

    }

    public AppRaterStarWidget(Context context) {

        super(context);

        fullStar = Drawables.star_full;

        emptyStar = Drawables.empty_star;

        populateStars();

    }

    private void populateStars() {

        // Clearing first stops each rebuild from adding five more stars after the old ones.
        removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < 5; i++) {

            // Because the view is not attached to the root, the inflated star view itself is
            // returned, so the findViewById below searches only this star and addView attaches it.
            View starImageLayout = inflater.inflate(Layouts.star_image_layout, this, false);

            ImageView starImage = (ImageView) starImageLayout.findViewById(Ids.star);

            // Same as i < selectedStars. With 3 stars, indices 0 to 2 are full and 3 and 4 are
            // empty.
            if (selectedStars - 1 >= i) {
                starImage.setImageResource(fullStar);
            } else {
                starImage.setImageResource(emptyStar);
            }

            addView(starImageLayout);

        }

        invalidate();

        requestLayout();
    }

    public void setAttributes(Context context, AttributeSet attrs) {

        // No default style attribute or resource is given, so values come only from the XML
        // attributes and the theme; missing ones fall back to the defaults below.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.StarRatingStyle, 0, 0);

        try {

            selectedStars = a.getInteger(Styleables.StarRatingStyle_selectedStars, 0);

            fullStar = a.getResourceId(Styleables.StarRatingStyle_fullStar, Drawables.star_full);

            emptyStar = a.getResourceId(Styleables.StarRatingStyle_emptyStar, Drawables.empty_star);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray to the pool even when reading fails.
            a.recycle();
        }

    }

    public void setSelectedStars(AppRaterStarWidget view, int noOfStars) {
        // The new count takes effect immediately, because all stars are rebuilt on each call.
        selectedStars = noOfStars;
        populateStars();
    }

}
