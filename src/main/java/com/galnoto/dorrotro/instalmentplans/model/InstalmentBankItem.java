package com.galnoto.dorrotro.instalmentplans.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** A tile of the GCC screen's bank grid: the bank and the months its plans run for. */
public class InstalmentBankItem implements RecyclerItem {

    public final String bankName;
    public final String tenures;

    public InstalmentBankItem(String bankName, String tenures) {
        this.bankName = bankName;
        this.tenures = tenures;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_instalment_bank;
    }
}
