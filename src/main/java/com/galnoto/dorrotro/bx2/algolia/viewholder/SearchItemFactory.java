package com.galnoto.dorrotro.bx2.algolia.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory;
import com.galnoto.dorrotro.bx2.algolia.data.CategoryResult;
import com.galnoto.dorrotro.bx2.algolia.data.ProductSuggestion;
import com.galnoto.dorrotro.bx2.algolia.data.SearchResultWrapper;
import com.galnoto.dorrotro.bx2.algolia.model.PopularSearch;
import com.galnoto.dorrotro.bx2.algolia.model.RecentSearch;
import com.galnoto.dorrotro.bx2.algolia.model.RecentSearchItem;
import com.galnoto.dorrotro.bx2.algolia.model.RecentlyViewedSection;
import com.galnoto.dorrotro.bx2.algolia.model.SearchQuery;
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;

import java.util.List;
import java.util.Locale;

/** The holders of the search page's rows; each reports its clicks with the clicked view's id and its data. */
public class SearchItemFactory extends ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        if (viewType == R.layout.brand_search_items) {
            return new SearchResultsHolder(view, eventHandler);
        } else if (viewType == R.layout.brand_recent_search_view) {
            return new RecentSearchesHolder(view, eventHandler);
        } else if (viewType == R.layout.popular_search_item) {
            return new PopularSearchHolder(view, eventHandler);
        } else if (viewType == R.layout.popular_searches) {
            return new PopularProductsHolder(view, eventHandler);
        }
        throw new IllegalArgumentException("No search row for layout " + viewType);
    }

    /** A line of text with the given id that reports a click on it with the data. */
    private static TextView textRow(ViewGroup parent, int id, CharSequence text, EventHandler handler, Object data) {
        TextView row = new TextView(parent.getContext());
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setId(id);
        row.setText(text);
        row.setOnClickListener(v -> handler.onViewClick(id, data));
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private static String productText(SelectionItem item) {
        if (item instanceof ProductSuggestion) {
            return item.getName() + "\n" + String.format(Locale.ROOT, "%.2f", ((ProductSuggestion) item).getPrice());
        }
        return item.getName();
    }

    /** The results for a query: suggestions (a tap searches, the arrow puts it in the box), categories, products, "view all". */
    static class SearchResultsHolder extends BaseViewHolder<SearchQuery> {
        private final EventHandler handler;
        private final TextView noResults;
        private final LinearLayout container;

        SearchResultsHolder(View view, EventHandler handler) {
            super(view);
            this.handler = handler;
            noResults = view.findViewById(R.id.search_no_results);
            container = view.findViewById(R.id.search_results_container);
        }

        @Override
        public void bind(SearchQuery item) {
            container.removeAllViews();
            noResults.setVisibility(item.isEmpty() ? View.VISIBLE : View.GONE);
            noResults.setText(itemView.getContext().getString(R.string.search_no_results, item.getQuery()));
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            for (SearchResultWrapper suggestion : item.suggestions) {
                View row = inflater.inflate(R.layout.search_result_row, container, false);
                TextView text = row.findViewById(R.id.search_result_item);
                text.setText(suggestion.getItem().getText());
                text.setOnClickListener(v -> handler.onViewClick(R.id.search_result_item, suggestion));
                row.findViewById(R.id.iv_arrow_search).setOnClickListener(v ->
                        handler.onViewClick(R.id.iv_arrow_search, suggestion));
                container.addView(row);
            }
            for (CategoryResult category : item.categories) {
                textRow(container, R.id.search_result_category,
                        category.facet.name + " (" + category.facet.count + ")", handler, category);
            }
            for (ProductSuggestion product : item.products) {
                textRow(container, R.id.search_result_product, productText(product), handler, product.getUrl());
            }
            if (item.footer != null) {
                textRow(container, R.id.footer_text,
                        itemView.getContext().getString(R.string.search_view_all, item.footer.query), handler, item.footer);
            }
        }
    }

    /** The recent searches: a tap searches again, the arrow puts the search in the box, the cross removes it. */
    static class RecentSearchesHolder extends BaseViewHolder<RecentSearchItem> {
        private final EventHandler handler;
        private final LinearLayout container;

        RecentSearchesHolder(View view, EventHandler handler) {
            super(view);
            this.handler = handler;
            container = view.findViewById(R.id.recent_search_container);
        }

        @Override
        public void bind(RecentSearchItem item) {
            itemView.findViewById(R.id.tv_recent_search_clear).setOnClickListener(v ->
                    handler.onViewClick(R.id.tv_recent_search_clear, item));
            container.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            List<RecentSearch> searches = item.getItems();
            for (int i = 0; i < searches.size(); i++) {
                RecentSearch search = searches.get(i);
                int position = i;
                View row = inflater.inflate(R.layout.brand_recent_search_row, container, false);
                TextView title = row.findViewById(R.id.tv_recent_search_title);
                title.setText(search.getQuery());
                title.setOnClickListener(v -> handler.onViewClick(R.id.tv_recent_search_title, search));
                row.findViewById(R.id.iv_arrow).setOnClickListener(v -> handler.onViewClick(R.id.iv_arrow, search));
                row.findViewById(R.id.removeRecent).setOnClickListener(v -> handler.onViewClick(R.id.removeRecent, position));
                container.addView(row);
            }
        }
    }

    static class PopularSearchHolder extends BaseViewHolder<PopularSearch> {
        private final EventHandler handler;

        PopularSearchHolder(View view, EventHandler handler) {
            super(view);
            this.handler = handler;
        }

        @Override
        public void bind(PopularSearch item) {
            ((TextView) itemView).setText(item.getQuery());
            itemView.setOnClickListener(v -> handler.onViewClick(R.id.popular_item, item));
        }
    }

    /** A titled section of products; a tap opens the product's page. */
    static class PopularProductsHolder extends BaseViewHolder<RecentlyViewedSection> {
        private final EventHandler handler;
        private final TextView title;
        private final LinearLayout container;

        PopularProductsHolder(View view, EventHandler handler) {
            super(view);
            this.handler = handler;
            title = view.findViewById(R.id.popular_searches_title);
            container = view.findViewById(R.id.popular_products_container);
        }

        @Override
        public void bind(RecentlyViewedSection item) {
            title.setText(item.getTitle());
            container.removeAllViews();
            for (SelectionItem product : item.getItems()) {
                textRow(container, R.id.nav_product_item_click, productText(product), handler, product.getUrl());
            }
        }
    }
}
