package com.galnoto.dorrotro.bx2.algolia.categories.viewholders;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** A department of the list's department drop-down: its label, its link, whether it is the list's own. */
public class SpinnerItem implements RecyclerItem {
    private final String label;
    private final String url;
    private final boolean selected;

    public SpinnerItem(String label, String url, boolean selected) {
        this.label = label;
        this.url = url;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    /** The link, as the Unbxd list names it. */
    public String getLink() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_spinner_department;
    }
}
