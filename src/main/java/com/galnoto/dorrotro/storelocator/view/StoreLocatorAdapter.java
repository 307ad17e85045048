package com.galnoto.dorrotro.storelocator.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.StoreItem;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.ArrayList;

/** The store locator's cards: a store's name and address; a tap hands the card (its index as tag) to the screen. */
public class StoreLocatorAdapter extends RecyclerView.Adapter<StoreLocatorAdapter.Holder> {

    private final LinkActionView linkActionView;
    private final ArrayList<StoreItem> stores;

    public StoreLocatorAdapter(LinkActionView linkActionView, ArrayList<StoreItem> stores) {
        this.linkActionView = linkActionView;
        this.stores = stores;
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storelocator, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StoreItem store = stores.get(position);
        holder.name.setText(store.name);
        holder.address.setText(store.address);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(linkActionView::onViewClicked);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvStoreName);
            address = view.findViewById(R.id.tvStoreAddress);
        }
    }
}
