package dorrotro.galnoto.com.apprater;

import com.applications.lifestyle.R;

/** Drawable resources used by the app rater. */
public final class Drawables {

    public static final int star_full = R.drawable.apprater_star_full;

    public static final int empty_star = R.drawable.apprater_star_empty;

    private Drawables() {
    }

}
