package com.galnoto.dorrotro.checkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.model.Entry;

import java.util.List;

/** The products the cart offers in place of those gone out of stock: one row each, with its name. */
public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferHolder> {
    private final LayoutInflater inflater;
    private final List<Entry> entries;

    public OffersAdapter(Context context, List<Entry> entries) {
        this.inflater = LayoutInflater.from(context);
        this.entries = entries;
    }

    @NonNull
    @Override
    public OfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferHolder(inflater.inflate(R.layout.cart_offer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferHolder holder, int position) {
        Entry entry = entries.get(position);
        holder.name.setText(entry.product != null ? entry.product.name : "");
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class OfferHolder extends RecyclerView.ViewHolder {
        final TextView name;

        OfferHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.offer_product_name);
        }
    }
}
