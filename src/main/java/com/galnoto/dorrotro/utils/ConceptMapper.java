package com.galnoto.dorrotro.utils;

import com.galnoto.dorrotro.application.AppController;

/** The app's texts for the concept (brand) it runs as. */
public final class ConceptMapper {

    private ConceptMapper() {
    }

    public static String getString(int resId) {
        return AppController.getInstance().getString(resId);
    }
}
