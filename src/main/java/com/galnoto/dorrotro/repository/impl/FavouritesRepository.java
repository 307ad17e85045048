package com.galnoto.dorrotro.repository.impl;

import com.galnoto.dorrotro.api.service.client.FavouritesService;

/** The favourites' data for the screens that show or fill them. */
public class FavouritesRepository {

    public final FavouritesService service;

    public FavouritesRepository(FavouritesService service) {
        this.service = service;
    }
}
