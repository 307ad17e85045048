package com.galnoto.dorrotro.viewinterfaces;

import android.view.View;

/**
 * A screen that opens the links its content is tapped on, and acts on the views its rows hand back
 * when tapped (each carries its data as the view's tag).
 */
public interface LinkActionView {
    void onLinkClicked(String source);

    /** A screen whose content hands back no views leaves this as it is. */
    default void onViewClicked(View view) {
    }
}
