package dorrotro.galnoto.com.apprater.listener;

/**
 * Lets the host application veto the rating prompt.
 */
public interface AppRaterListener {

    /**
     * @return true to skip the prompt this time; it may be shown on a later launch.
     */
    boolean isRatingDeferred();

    /**
     * @return true to suppress the prompt (e.g. while another flow is in progress).
     */
    boolean isRatingBlocked();

}
