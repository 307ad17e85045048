package com.galnoto.dorrotro.viewinterfaces;

/** A screen that opens the links its content is tapped on. */
public interface LinkActionView {
    void onLinkClicked(String source);
}
