/*
 * A RecyclerView adapter over RecyclerItem rows. Each row's layout id is its view type: the
 * adapter inflates that layout and asks the factory for the holder, which binds the row and
 * reports clicks to the event handler. The adapter keeps its own copy of the rows; callers change
 * them through getItems() or setItems() and then notify the adapter.
 */
package com.galnoto.dorrotro.base.recyclerviewutils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.dorrotro.base.eventhandler.EventHandler;

import java.util.ArrayList;
import java.util.List;

public class ComponentAdapter extends RecyclerView.Adapter<BaseViewHolder<RecyclerItem>> {
    private List<RecyclerItem> items = new ArrayList<>();
    private final EventHandler eventHandler;
    private final ViewHolderFactory factory;

    public ComponentAdapter(List<? extends RecyclerItem> items, EventHandler eventHandler, ViewHolderFactory factory) {
        this.eventHandler = eventHandler;
        this.factory = factory;
        setItems(items);
    }

    public List<RecyclerItem> getItems() {
        return items;
    }

    /** Replaces the rows with a copy of the given list (null leaves no rows). */
    public void setItems(List<? extends RecyclerItem> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseViewHolder<RecyclerItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (BaseViewHolder<RecyclerItem>) factory.create(view, viewType, eventHandler);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<RecyclerItem> holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder<RecyclerItem> holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttached();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<RecyclerItem> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetached();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<RecyclerItem> holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }
}
