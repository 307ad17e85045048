package com.galnoto.dorrotro.utils;

/**
 * Parts of a text that act as links (ViewExtensions.setClickableText).
 */
public final class ClickableTextUtils {

    private ClickableTextUtils() {
    }

    /** Told the text of the link that was clicked. */
    public interface ClickableTextListener {
        void onLinkClicked(String clickedText);
    }
}
