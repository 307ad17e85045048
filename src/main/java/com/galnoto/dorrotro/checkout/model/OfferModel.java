package com.galnoto.dorrotro.checkout.model;

import com.galnoto.dorrotro.checkout.viewmodel.Promo;

import java.util.ArrayList;
import java.util.List;

/** The offers section of the basket and checkout. */
public class OfferModel {
    public List<Promo> promos = new ArrayList<>();
}
