package com.galnoto.dorrotro.application;

import com.galnoto.dorrotro.favourites.FavouritesCallback;

/** The app's one holder of the screen to tell about favourites changes (set while that screen lives). */
public class AppCallbacks {

    public static AppCallbacks instance = new AppCallbacks();

    private FavouritesCallback listener;

    public void setListener(FavouritesCallback listener) {
        this.listener = listener;
    }
}
