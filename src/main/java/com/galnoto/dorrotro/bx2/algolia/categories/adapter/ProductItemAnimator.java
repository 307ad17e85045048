package com.galnoto.dorrotro.bx2.algolia.categories.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Animates the product list; a favourite change (payload FavouriteChange) rebinds its row in place. */
public class ProductItemAnimator extends DefaultItemAnimator {

    /** A product's favourite state changed to status. */
    public static class FavouriteChange {
        public final boolean status;

        public FavouriteChange(boolean status) {
            this.status = status;
        }
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        return true;
    }
}
