package com.galnoto.dorrotro.nottification.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.bumptech.glide.Glide;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.nottification.model.PushNotificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification centre's rows, each in the layout its view type names (plain text or rich, with
 * the push's image); a tap on a row is handed to the callback with its item.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

    private final List<HomeItem> items = new ArrayList<>();
    private final ErrorActionCallback callback;

    public NotificationAdapter(List<HomeItem> items, ErrorActionCallback callback) {
        this.callback = callback;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setItems(List<HomeItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HomeItem item = items.get(position);
        if (item instanceof PushNotificationModel) {
            PushNotificationModel push = (PushNotificationModel) item;
            holder.title.setText(push.payload.path("title").asText());
            holder.message.setText(push.payload.path("message").asText());
            if (holder.image != null) {
                Glide.with(holder.image).load(push.payload.path("imageUrl").asText()).into(holder.image);
            }
        }
        holder.itemView.setOnClickListener(v -> callback.onItemAction(v, item));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;
        final ImageView image;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvNotificationTitle);
            message = view.findViewById(R.id.tvNotificationMessage);
            image = view.findViewById(R.id.ivNotificationImage);
        }
    }
}
