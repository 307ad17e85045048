package com.galnoto.dorrotro.home.interfaces;

import android.view.View;

import com.galnoto.dorrotro.home.model.WebLink;

/** Told of the actions taken on a component's content. */
public interface ErrorActionCallback {

    /** A link inside the component's web content was tapped. */
    default void onLinkClicked(View view, WebLink link) {
    }
}
