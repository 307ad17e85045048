package com.galnoto.dorrotro.bx2.algolia.categories.data;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** The list's head row: how many products it holds and the one/two column toggle. */
public class ResultCountItem implements RecyclerItem {
    private final int totalCount;
    private int spanCount;
    private final boolean landscape;

    public ResultCountItem(int totalCount, int spanCount, boolean landscape) {
        this.totalCount = totalCount;
        this.spanCount = spanCount;
        this.landscape = landscape;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product_total_and_span_chooser_bx2;
    }
}
