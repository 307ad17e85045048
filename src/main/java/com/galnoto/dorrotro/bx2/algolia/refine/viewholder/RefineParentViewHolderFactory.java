package com.galnoto.dorrotro.bx2.algolia.refine.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineItem;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * The rows of the refine list: each facet with the values picked in it (a tap reports
 * refine_parent_item with the row), and the price bar where the list shows one.
 */
public class RefineParentViewHolderFactory extends RefineViewHolderFactory {

    public RefineParentViewHolderFactory(RangeSeekBar.OnRangeSeekBarChangeListener<Double> priceListener) {
        super(priceListener);
    }

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        if (viewType != R.layout.item_refine_parent) {
            return super.create(view, viewType, eventHandler);
        }
        return new BaseViewHolder<RefineItem>(view) {
            private RefineItem item;

            {
                view.setOnClickListener(v -> eventHandler.onViewClick(R.id.refine_parent_item, item));
            }

            @Override
            public void bind(RefineItem item) {
                this.item = item;
                ((TextView) view.findViewById(R.id.refine_parent_item)).setText(item.getFacet().name);
                TextView selected = view.findViewById(R.id.tvRefineSelected);
                selected.setText(item.getSelected());
                selected.setVisibility(TextUtils.isEmpty(item.getSelected()) ? View.GONE : View.VISIBLE);
            }
        };
    }
}
