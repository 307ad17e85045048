package com.galnoto.dorrotro.application;

import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;

/** State of the running app that screens share: the discount options of the product list shown. */
public class AppState {
    public static ArrayList<FacetItem> discountFacets = new ArrayList<>();
}
