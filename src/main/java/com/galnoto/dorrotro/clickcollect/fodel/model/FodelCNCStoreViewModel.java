/*
 * Wraps one FodelCNCStoreModel as a RecyclerItem so a recycler list can show it; every wrapped
 * model uses the item_fodel_store_list row layout.
 */
package com.galnoto.dorrotro.clickcollect.fodel.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

public class FodelCNCStoreViewModel implements RecyclerItem {
    public FodelCNCStoreModel fodelCNCStoreModel;

    public FodelCNCStoreViewModel(FodelCNCStoreModel fodelCNCStoreModel) {
        this.fodelCNCStoreModel = fodelCNCStoreModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fodel_store_list;
    }
}
