package com.galnoto.dorrotro.bx2.algolia.categories.adapter;

import android.view.View;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.data.BrandItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.CategoryItem;

/** The strip of brands (categoryItemView) or sub-categories (tvCategoryTitle) over a list; a tap reports its position. */
public class CategoryViewFactory extends ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        int clickId = viewType == R.layout.item_category_text ? R.id.categoryItemView : R.id.tvCategoryTitle;
        return new BaseViewHolder<RecyclerItem>(view) {
            {
                view.setOnClickListener(v -> eventHandler.onViewClick(clickId, getAdapterPosition()));
            }

            @Override
            public void bind(RecyclerItem item) {
                ((TextView) view.findViewById(clickId)).setText(item instanceof BrandItem
                        ? ((BrandItem) item).getName() : ((CategoryItem) item).getName());
            }
        };
    }
}
