package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The cart modification data of the buy-now answer (BuyNowModel.cartModificationData). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CartModificationModel {
}
