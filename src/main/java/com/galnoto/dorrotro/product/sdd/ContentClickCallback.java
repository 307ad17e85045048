package com.galnoto.dorrotro.product.sdd;

/** Told of a link tapped inside HTML content that a dialog shows. */
public interface ContentClickCallback {

    void onContentClick(String url);
}
