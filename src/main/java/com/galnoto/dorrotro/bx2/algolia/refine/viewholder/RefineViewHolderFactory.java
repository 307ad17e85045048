package com.galnoto.dorrotro.bx2.algolia.refine.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory;
import com.galnoto.dorrotro.bx2.algolia.refine.model.ColorOptionItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.FacetOptionItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.PriceRangeItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineSizeItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineSubItem;
import com.galnoto.dorrotro.model.FacetItem;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * The rows of a facet's page: its options (and colours), which a tap picks or clears before it is
 * reported (refine_child_item with the row); its size groups, whose sizes report
 * refine_child_size_item; and the price bar, which tells the listener the range picked.
 */
public class RefineViewHolderFactory extends ViewHolderFactory {
    private final RangeSeekBar.OnRangeSeekBarChangeListener<Double> priceListener;

    public RefineViewHolderFactory(RangeSeekBar.OnRangeSeekBarChangeListener<Double> priceListener) {
        this.priceListener = priceListener;
    }

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        if (viewType == R.layout.item_refine_price) {
            return new PriceHolder(view, priceListener);
        } else if (viewType == R.layout.item_refine_size_group) {
            return new SizeGroupHolder(view, eventHandler);
        }
        return new OptionHolder(view, eventHandler);
    }

    static class OptionHolder extends BaseViewHolder<RecyclerItem> {
        private RecyclerItem item;

        OptionHolder(View view, EventHandler handler) {
            super(view);
            view.setOnClickListener(v -> {
                FacetItem facet = facetOf(item);
                facet.selected = !facet.selected;
                bind(item);
                handler.onViewClick(R.id.refine_child_item, item);
            });
        }

        private static FacetItem facetOf(RecyclerItem item) {
            return item instanceof ColorOptionItem ? ((ColorOptionItem) item).getFacetItem() : ((FacetOptionItem) item).getFacetItem();
        }

        @Override
        public void bind(RecyclerItem item) {
            this.item = item;
            FacetItem facet = facetOf(item);
            CheckedTextView text = itemView.findViewById(R.id.refine_child_item);
            text.setText(facet.count > 0 ? facet.value + " (" + facet.count + ")" : facet.value);
            text.setChecked(facet.selected);
            if (item instanceof ColorOptionItem && facet.colorValue != null) {
                try {
                    text.setBackgroundColor(Color.parseColor(facet.colorValue));
                } catch (IllegalArgumentException ignored) {
                    // a colour the config names wrongly shows no swatch
                }
            }
        }
    }

    static class SizeGroupHolder extends BaseViewHolder<RefineSubItem> {
        private final EventHandler handler;

        SizeGroupHolder(View view, EventHandler handler) {
            super(view);
            this.handler = handler;
        }

        @Override
        public void bind(RefineSubItem item) {
            ((TextView) itemView.findViewById(R.id.tvSizeGroupTitle)).setText(item.getFacet().name);
            ViewGroup sizes = itemView.findViewById(R.id.sizeOptions);
            sizes.removeAllViews();
            if (item.getFacet().children == null) {
                return;
            }
            for (FacetItem size : item.getFacet().children) {
                RefineSizeItem sizeItem = new RefineSizeItem(size);
                CheckedTextView chip = (CheckedTextView) LayoutInflater.from(sizes.getContext())
                        .inflate(sizeItem.getLayoutId(), sizes, false);
                chip.setText(size.value);
                chip.setChecked(size.selected);
                chip.setOnClickListener(v -> {
                    size.selected = !size.selected;
                    chip.setChecked(size.selected);
                    handler.onViewClick(R.id.refine_child_size_item, sizeItem);
                });
                sizes.addView(chip);
            }
        }
    }

    static class PriceHolder extends BaseViewHolder<PriceRangeItem> {
        private final RangeSeekBar<Double> bar;

        @SuppressWarnings("unchecked")
        PriceHolder(View view, RangeSeekBar.OnRangeSeekBarChangeListener<Double> listener) {
            super(view);
            bar = view.findViewById(R.id.priceRangeBar);
            bar.setOnRangeSeekBarChangeListener((seekBar, min, max) -> {
                showBounds(min, max);
                listener.onRangeSeekBarValuesChanged(seekBar, min, max);
            });
        }

        private void showBounds(Double min, Double max) {
            ((TextView) itemView.findViewById(R.id.tvPriceMin)).setText(AppConfig.formatAmount(String.valueOf(min)));
            ((TextView) itemView.findViewById(R.id.tvPriceMax)).setText(AppConfig.formatAmount(String.valueOf(max)));
        }

        @Override
        public void bind(PriceRangeItem item) {
            FacetItem range = item.getFacetItem();
            bar.setRangeValues(range.minValue, range.maxValue);
            if (range.selectedMinValue != null) {
                bar.setSelectedMinValue(range.selectedMinValue);
            }
            if (range.selectedMaxValue != null) {
                bar.setSelectedMaxValue(range.selectedMaxValue);
            }
            showBounds(bar.getSelectedMinValue(), bar.getSelectedMaxValue());
        }
    }
}
