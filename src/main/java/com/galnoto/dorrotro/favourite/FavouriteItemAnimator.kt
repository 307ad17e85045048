package com.galnoto.dorrotro.favourite

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** Rebinds a row in place for a favourite change (a payload) instead of cross-fading it. */
class FavouriteItemAnimator : DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = true
}
