/*
 * Holds one row's views and binds a row of type T to them. The adapter forwards the attach,
 * detach and recycle events so that a holder can start and stop work (a video, a listener) with
 * its row.
 */
package com.galnoto.dorrotro.base.recyclerviewutils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);

    public void onViewAttached() {
    }

    public void onViewDetached() {
    }

    public void onViewRecycled() {
    }
}
