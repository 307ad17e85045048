package com.galnoto.dorrotro.instalmentplans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlanItem;

import java.util.ArrayList;
import java.util.List;

/** The plans of the chosen bank, one row a tenure, after a header row (tenure -1). */
public class InstalmentPlanAdapter extends RecyclerView.Adapter<InstalmentPlanAdapter.PlanHolder> {

    public interface OnPlanClickListener {
        void onPlanClicked(View view, InstalmentPlanItem planItem);
    }

    private final Context context;
    private final List<InstalmentPlanItem> plans = new ArrayList<>();
    private OnPlanClickListener listener;

    public InstalmentPlanAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        plans.clear();
        notifyDataSetChanged();
    }

    public void setPlans(List<InstalmentPlanItem> items, OnPlanClickListener listener) {
        this.listener = listener;
        plans.clear();
        plans.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanHolder(LayoutInflater.from(context).inflate(R.layout.item_instalment_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlanHolder holder, int position) {
        InstalmentPlanItem item = plans.get(position);
        if (item.getTenure() < 0) {
            holder.tenure.setText(R.string.instalment_tenure);
            holder.interest.setText(R.string.instalment_interest);
            holder.amount.setText(R.string.instalment_monthly_amount);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.tenure.setText(context.getString(R.string.instalment_months, item.getTenure()));
        holder.interest.setText(context.getString(R.string.instalment_rate, item.getInterestRate()));
        holder.amount.setText(AppConfig.formatPrice(String.valueOf(item.getAmount())));
        holder.itemView.setOnClickListener(v -> listener.onPlanClicked(v, item));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final TextView tenure;
        final TextView interest;
        final TextView amount;

        PlanHolder(View itemView) {
            super(itemView);
            tenure = itemView.findViewById(R.id.tv_tenure);
            interest = itemView.findViewById(R.id.tv_interest);
            amount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
