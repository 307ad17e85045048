package com.galnoto.dorrotro.bx2.algolia.categories.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.data.SortItem;

/** The sort dialog's options, the current one checked; a tap reports sort_item with its position. */
public class SortViewFactory extends ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        return new BaseViewHolder<SortItem>(view) {
            {
                view.setOnClickListener(v -> eventHandler.onViewClick(R.id.sort_item, getAdapterPosition()));
            }

            @Override
            public void bind(SortItem item) {
                CheckedTextView text = view.findViewById(R.id.sort_item);
                text.setText(item.getLabel());
                text.setChecked(item.isSelected());
            }
        };
    }
}
