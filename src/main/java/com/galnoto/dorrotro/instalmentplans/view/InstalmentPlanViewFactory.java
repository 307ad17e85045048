package com.galnoto.dorrotro.instalmentplans.view;

import android.view.View;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentBankItem;

/** The GCC screen's bank tiles. */
public class InstalmentPlanViewFactory extends ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        return new BaseViewHolder<InstalmentBankItem>(view) {
            @Override
            public void bind(InstalmentBankItem item) {
                ((TextView) view.findViewById(R.id.tv_bank_name)).setText(item.bankName);
                ((TextView) view.findViewById(R.id.tv_bank_tenures)).setText(
                        view.getContext().getString(R.string.instalment_bank_tenures, item.tenures));
            }
        };
    }
}
