package com.galnoto.dorrotro.checkout.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/**
 * The row left in the cart where an entry was removed or saved for later, offering to undo it.
 * undoable is true for an entry saved for later (restored from the favourites), false for one removed.
 */
public class UndoableItem implements HomeItem {
    public final Entry entry;
    private final boolean undoable;

    public UndoableItem(Entry entry, boolean undoable) {
        this.entry = entry;
        this.undoable = undoable;
    }

    public boolean isUndoable() {
        return undoable;
    }

    @Override
    public int getViewType() {
        return R.layout.undo_product;
    }
}
