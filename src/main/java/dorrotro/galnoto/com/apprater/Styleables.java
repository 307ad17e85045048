package dorrotro.galnoto.com.apprater;

import com.applications.lifestyle.R;

/** Styleable attributes read by {@link dorrotro.galnoto.com.apprater.ui.AppRaterStarWidget}. */
public final class Styleables {

    public static final int[] StarRatingStyle = R.styleable.apprater_StarRatingStyle;

    public static final int StarRatingStyle_selectedStars = R.styleable.apprater_StarRatingStyle_apprater_selectedStars;

    public static final int StarRatingStyle_fullStar = R.styleable.apprater_StarRatingStyle_apprater_fullStar;

    public static final int StarRatingStyle_emptyStar = R.styleable.apprater_StarRatingStyle_apprater_emptyStar;

    private Styleables() {
    }

}
