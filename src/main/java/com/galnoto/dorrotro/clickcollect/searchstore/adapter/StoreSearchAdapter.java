package com.galnoto.dorrotro.clickcollect.searchstore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.clickcollect.searchstore.SearchStoreListener;

import java.util.ArrayList;
import java.util.List;

/** The stores a store search found: name and address a row; a tap picks the store. */
public class StoreSearchAdapter extends RecyclerView.Adapter<StoreSearchAdapter.StoreHolder> {

    private final List<CCStoreModel> stores = new ArrayList<>();
    private final SearchStoreListener listener;

    public StoreSearchAdapter(List<CCStoreModel> stores, SearchStoreListener listener) {
        this.stores.addAll(stores);
        this.listener = listener;
    }

    public void updateItems(List<CCStoreModel> items) {
        List<CCStoreModel> copy = new ArrayList<>(items);
        stores.clear();
        stores.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_search_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
        CCStoreModel store = stores.get(position);
        holder.name.setText(store.getDisplayName());
        holder.name.setSelected(store.isSelected);
        holder.address.setText(store.address != null ? store.address.formattedAddress : null);
        holder.itemView.setOnClickListener(v -> listener.onStoreSelected(store));
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    static class StoreHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        StoreHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cc_search_store_name);
            address = itemView.findViewById(R.id.cc_search_store_address);
        }
    }
}
