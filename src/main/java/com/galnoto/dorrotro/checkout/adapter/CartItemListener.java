package com.galnoto.dorrotro.checkout.adapter;

import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.viewmodel.EntryItem;

/** What the cart's rows ask of the screen that holds them. */
public interface CartItemListener {

    /** A row changed its entry (its size or quantity): the cart updates it. */
    void onEntryChanged(Entry entry);

    /** The entry last removed or saved for later, which the undo row offers to bring back. */
    EntryItem<Entry> getCurrentItem();

    /** Whether that entry went to the favourites (true) or was saved for later in the cart (false). */
    boolean isSaveForLater();

    /** The add-from-favourites row was tapped. */
    void onFavouritesPicked();
}
