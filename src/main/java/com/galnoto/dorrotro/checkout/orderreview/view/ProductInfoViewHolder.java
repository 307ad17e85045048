package com.galnoto.dorrotro.checkout.orderreview.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.orderreview.model.ProductInfoItem;

public class ProductInfoViewHolder extends RecyclerView.ViewHolder {

    public ProductInfoViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(ProductInfoItem item) {
        ((TextView) itemView.findViewById(R.id.product_info_root)).setText(item.message);
    }
}
