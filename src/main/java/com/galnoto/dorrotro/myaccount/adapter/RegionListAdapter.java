package com.galnoto.dorrotro.myaccount.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnoto.dorrotro.clickcollect.EmirateSelectionListener;

import java.util.ArrayList;
import java.util.List;

/** The list of emirates (regions) or of areas, one name a row; a tap tells the listener which, and of which list. */
public class RegionListAdapter extends RecyclerView.Adapter<RegionListAdapter.NameHolder> {

    private final EmirateSelectionListener listener;
    private final List<String> names = new ArrayList<>();
    private boolean isRegionList;

    public RegionListAdapter(EmirateSelectionListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> names, boolean isRegionList) {
        this.names.clear();
        if (names != null) {
            this.names.addAll(names);
        }
        this.isRegionList = isRegionList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        holder.name.setText(names.get(position));
        boolean regions = isRegionList;
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(holder.getAdapterPosition(), regions));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NameHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
