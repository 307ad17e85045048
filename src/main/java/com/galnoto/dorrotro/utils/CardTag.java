package com.galnoto.dorrotro.utils;

/**
 * Where a tapped card leads: the app path to open (url, e.g. "/p/<code>"), the concept it belongs
 * to (type, or conceptCode where the caller names it so). Rows keep it as their view's tag.
 */
public class CardTag {

    public String url;
    public String type;
    public String conceptCode;
    /** The row's place in its list, where the tapped row stands for an item of a list (a saved card). */
    public int position;
}
