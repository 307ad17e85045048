package com.galnoto.dorrotro.viewinterfaces;

import android.view.View;

/**
 * A screen that acts on the views its rows hand back when tapped (each carries its data as the
 * view's tag), and may open the links its content is tapped on.
 */
public interface LinkActionView {
    void onViewClicked(View view);

    /** A screen whose content holds no links leaves this as it is. */
    default void onLinkClicked(String source) {
    }
}
