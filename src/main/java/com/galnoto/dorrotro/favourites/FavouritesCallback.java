package com.galnoto.dorrotro.favourites;

/**
 * A screen that AppCallbacks tells about changes to the shopper's favourites (on tablets, where
 * the search page stays beside the screen that changes them). The screens that register need no
 * call of their own.
 */
public interface FavouritesCallback {
}
