package com.galnoto.dorrotro.checkout.orderreview.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.orderreview.model.OrderReviewItem;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;

/** A product of the order review: its name and quantity, the name shown only when expanded. */
public class OrderReviewViewHolder extends RecyclerView.ViewHolder {

    private final ErrorActionCallback callback;

    public OrderReviewViewHolder(View itemView, ErrorActionCallback callback) {
        super(itemView);
        this.callback = callback;
    }

    public void bind(OrderReviewItem item) {
        TextView name = itemView.findViewById(R.id.tv_product_name);
        name.setText(item.entry.product == null ? null : item.entry.product.description);
        name.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        ((TextView) itemView.findViewById(R.id.tv_product_qty)).setText(String.valueOf(item.entry.quantity));
    }
}
