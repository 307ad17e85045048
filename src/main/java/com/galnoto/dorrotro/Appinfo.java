package com.galnoto.dorrotro;

/**
 * What the backend says of the current app version: the newest version and the update prompt.
 */
public class Appinfo {
    public String version = "";
    public String title = "";
    public String message = "";
    public String url = "";
    public boolean forceUpdate = false;
}
