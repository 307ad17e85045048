/*
 * A link followed inside a web view, handed to the screen's ErrorActionCallback to open. It is not
 * shown as a list row, so it has no layout.
 */
package com.galnoto.dorrotro.home.model;

import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class WebLink implements HomeItem {
    public final String url;

    public WebLink(String url) {
        this.url = url;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
