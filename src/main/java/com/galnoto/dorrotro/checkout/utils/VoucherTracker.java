package com.galnoto.dorrotro.checkout.utils;

import android.view.View;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory;

/** Makes the applied-voucher chips: the code, and a remove button that hands the code to the handler. */
public class VoucherTracker extends ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        return new BaseViewHolder<AppliedVoucher>(view) {
            @Override
            public void bind(AppliedVoucher item) {
                ((TextView) itemView.findViewById(R.id.txt_promocode)).setText(item.voucher.code);
                itemView.findViewById(R.id.img_remove).setOnClickListener(v -> eventHandler.onViewClick(R.id.img_remove, item.voucher.code));
            }
        };
    }
}
