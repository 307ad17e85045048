package dorrotro.galnoto.com.apprater;

import com.applications.lifestyle.R;

/** View ids used by the app rater. */
public final class Ids {

    public static final int star = R.id.apprater_star;

    private Ids() {
    }

}
