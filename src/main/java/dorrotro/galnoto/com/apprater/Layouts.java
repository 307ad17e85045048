package dorrotro.galnoto.com.apprater;

import com.applications.lifestyle.R;

/** Layout resources used by the app rater. */
public final class Layouts {

    public static final int star_image_layout = R.layout.apprater_star_image_layout;

    private Layouts() {
    }

}
