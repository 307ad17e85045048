package com.galnoto.dorrotro.gdms.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.gdms.model.DeliveryDate;

import java.util.List;

/** A concept's delivery dates as a row of cards; a tap on a date it delivers on picks it. */
public class DeliveryDateAdapter extends RecyclerView.Adapter<DeliveryDateAdapter.DateHolder> {

    private final DeliveryView deliveryView;
    private final List<DeliveryDate> deliveryDates;

    public DeliveryDateAdapter(DeliveryView deliveryView, List<DeliveryDate> deliveryDates) {
        this.deliveryView = deliveryView;
        this.deliveryDates = deliveryDates;
    }

    @NonNull
    @Override
    public DateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gdms_delivery_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateHolder holder, int position) {
        DeliveryDate deliveryDate = deliveryDates.get(position);
        boolean available = deliveryDate.getType() != DeliveryDate.TYPE_UNAVAILABLE;
        holder.day.setText(deliveryDate.getDayLabel());
        holder.date.setText(deliveryDate.getDayOfMonth());
        holder.itemView.setSelected(deliveryDate.isSelected());
        holder.itemView.setAlpha(available ? 1 : 0.4f);
        holder.itemView.setOnClickListener(available ? v -> {
            for (DeliveryDate other : deliveryDates) {
                other.setSelected(other == deliveryDate);
            }
            notifyDataSetChanged();
            deliveryView.onDeliveryDateSelected(deliveryDate);
        } : null);
    }

    @Override
    public int getItemCount() {
        return deliveryDates.size();
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView date;

        DateHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.tv_gdms_day);
            date = itemView.findViewById(R.id.tv_gdms_date);
        }
    }
}
