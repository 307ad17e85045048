package com.galnoto.dorrotro.home.model;

/** A link tapped inside an in-app web view. */
public class WebLink {

    public final String url;

    public WebLink(String url) {
        this.url = url;
    }
}
