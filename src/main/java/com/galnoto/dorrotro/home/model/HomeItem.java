package com.galnoto.dorrotro.home.model;

/** An item of the home page's banner stack. */
public interface HomeItem {
}
