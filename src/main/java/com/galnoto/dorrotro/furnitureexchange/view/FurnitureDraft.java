package com.galnoto.dorrotro.furnitureexchange.view;

import androidx.lifecycle.ViewModel;

/** The furniture exchange being filled in, shared by the exchange screen's fragments: the category chosen. */
public class FurnitureDraft extends ViewModel {
    String categoryId;
    String categoryName;
}
