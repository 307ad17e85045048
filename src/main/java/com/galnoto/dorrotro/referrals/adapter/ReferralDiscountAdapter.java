package com.galnoto.dorrotro.referrals.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.referrals.model.ReferralBrandDiscount;

import java.util.ArrayList;
import java.util.List;

/** The referral brand discounts: one row each, the brand's name beside its discount. */
public class ReferralDiscountAdapter extends RecyclerView.Adapter<ReferralDiscountAdapter.DiscountHolder> {
    private final LayoutInflater inflater;
    private List<ReferralBrandDiscount> items = new ArrayList<>();

    public ReferralDiscountAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ReferralBrandDiscount> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DiscountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscountHolder(inflater.inflate(R.layout.referral_discount_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountHolder holder, int position) {
        ReferralBrandDiscount item = items.get(position);
        holder.brand.setText(item.name);
        holder.discount.setText(item.discount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DiscountHolder extends RecyclerView.ViewHolder {
        final TextView brand;
        final TextView discount;

        DiscountHolder(@NonNull View itemView) {
            super(itemView);
            brand = itemView.findViewById(R.id.txt_referral_brand);
            discount = itemView.findViewById(R.id.txt_referral_discount);
        }
    }
}
