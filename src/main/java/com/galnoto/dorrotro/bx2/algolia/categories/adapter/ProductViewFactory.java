package com.galnoto.dorrotro.bx2.algolia.categories.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterGroupItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ProductItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ResultCountItem;

import java.util.Locale;

/**
 * The rows of a product list: the count with the column toggle, the chips of the picked filters
 * and the products. A product reports a tap on it (nav_product_item_click, its code) and on its
 * heart (imageFavourite, its position); the toggle and a chip report gridToggle and chipFilter.
 */
public class ProductViewFactory extends ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        if (viewType == R.layout.item_product_total_and_span_chooser_bx2) {
            return new CountHolder(view, eventHandler);
        } else if (viewType == R.layout.item_selected_filter_chips_list) {
            return new ChipsHolder(view, eventHandler);
        }
        return new ProductHolder(view, eventHandler);
    }

    static class CountHolder extends BaseViewHolder<ResultCountItem> {
        private final TextView total;
        private final ImageView toggle;

        CountHolder(View view, EventHandler handler) {
            super(view);
            total = view.findViewById(R.id.tvTotalCount);
            toggle = view.findViewById(R.id.gridToggle);
            toggle.setOnClickListener(v -> handler.onViewClick(R.id.gridToggle, getAdapterPosition()));
        }

        @Override
        public void bind(ResultCountItem item) {
            total.setText(itemView.getContext().getString(R.string.product_count, item.getTotalCount()));
            toggle.setImageResource(item.getSpanCount() == 2 ? R.drawable.ic_grid_two : R.drawable.ic_grid_one);
        }
    }

    static class ChipsHolder extends BaseViewHolder<FilterGroupItem> {
        private final ViewGroup chips;
        private final EventHandler handler;

        ChipsHolder(View view, EventHandler handler) {
            super(view);
            this.handler = handler;
            chips = view.findViewById(R.id.filterChips);
        }

        @Override
        public void bind(FilterGroupItem item) {
            chips.removeAllViews();
            for (int i = 0; i < item.getFilters().size(); i++) {
                FilterItem filter = item.getFilters().get(i);
                TextView chip = (TextView) LayoutInflater.from(chips.getContext()).inflate(R.layout.item_filter_chip, chips, false);
                chip.setText(filter.getLabel());
                int index = i;
                chip.setOnClickListener(v -> handler.onViewClick(R.id.chipFilter, index));
                chips.addView(chip);
            }
        }
    }

    static class ProductHolder extends BaseViewHolder<ProductItem> {
        private final TextView name;
        private final TextView price;
        private final ImageView favourite;
        private ProductItem item;

        ProductHolder(View view, EventHandler handler) {
            super(view);
            name = view.findViewById(R.id.tvProductName);
            price = view.findViewById(R.id.tvProductPrice);
            favourite = view.findViewById(R.id.imageFavourite);
            view.setOnClickListener(v -> handler.onViewClick(R.id.nav_product_item_click, item.getProduct().code));
            favourite.setOnClickListener(v -> handler.onViewClick(R.id.imageFavourite, getAdapterPosition()));
        }

        @Override
        public void bind(ProductItem item) {
            this.item = item;
            name.setText(item.getProduct().name);
            price.setText(String.format(Locale.ENGLISH, "%s %.2f", AppConfig.currencyISO, item.getProduct().price));
            favourite.setSelected(item.isFavourite());
            favourite.setImageResource(item.isFavourite() ? R.drawable.ic_favourite_filled : R.drawable.ic_favourite_outline);
        }
    }
}
