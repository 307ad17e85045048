/*
 * Makes the holder for a row view. The view type is the row's layout id (RecyclerItem.layoutId),
 * already inflated into view; the handler is the one the adapter was given, for the holder's clicks.
 */
package com.galnoto.dorrotro.base.recyclerviewutils;

import android.view.View;

import com.galnoto.dorrotro.base.eventhandler.EventHandler;

public abstract class ViewHolderFactory {
    public abstract BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler);
}
