package com.galnoto.dorrotro.checkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.checkout.orderreview.model.CheckoutInstallmentGCCData;
import com.galnoto.dorrotro.checkout.orderreview.model.InstallmentPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * The card's instalment choices, one radio row each; position 0 is the full payment where the
 * data has one. Picking a row checks it alone and tells the listener its position.
 */
public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentAdapter.PlanHolder> {

    public interface OnInstallmentSelectedListener {
        void onInstallmentSelected(int adapterPos);
    }

    private final Context context;
    private final boolean selectFirst;
    private final List<InstallmentPlan> plans = new ArrayList<>();
    private OnInstallmentSelectedListener listener;
    private int selected = RecyclerView.NO_POSITION;

    /** selectFirst: the first row starts checked. */
    public InstallmentAdapter(Context context, boolean selectFirst) {
        this.context = context;
        this.selectFirst = selectFirst;
    }

    public void setData(CheckoutInstallmentGCCData data, OnInstallmentSelectedListener listener) {
        this.listener = listener;
        plans.clear();
        if (data != null && data.installmentDetails != null && data.installmentDetails.gccInstallmentPlans != null) {
            plans.addAll(data.installmentDetails.gccInstallmentPlans);
        }
        selected = selectFirst && !plans.isEmpty() ? 0 : RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanHolder(LayoutInflater.from(context).inflate(R.layout.item_installment_plan_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlanHolder holder, int position) {
        InstallmentPlan plan = plans.get(position);
        if (plan.numberOfInstallments == null) {
            holder.option.setText(context.getString(R.string.installment_full_payment, plan.totalAmount));
        } else {
            holder.option.setText(context.getString(R.string.installment_option, plan.numberOfInstallments,
                    AppConfig.formatAmount(plan.installmentAmount)));
        }
        holder.option.setChecked(position == selected);
        holder.option.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            selected = pos;
            notifyDataSetChanged();
            listener.onInstallmentSelected(pos);
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        final RadioButton option;

        PlanHolder(View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.rb_installment);
        }
    }
}
