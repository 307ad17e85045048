package com.galnoto.dorrotro.bx2.algolia.categories.viewholders;

import android.view.View;
import android.widget.CheckedTextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory;

/** The department drop-down's rows; a tap reports spinnerItemLayout with the row. */
public class SpinnerViewFactory extends ViewHolderFactory {

    @Override
    public BaseViewHolder<? extends RecyclerItem> create(View view, int viewType, EventHandler eventHandler) {
        return new BaseViewHolder<SpinnerItem>(view) {
            private SpinnerItem item;

            {
                view.setOnClickListener(v -> eventHandler.onViewClick(R.id.spinnerItemLayout, item));
            }

            @Override
            public void bind(SpinnerItem item) {
                this.item = item;
                CheckedTextView text = view.findViewById(R.id.spinnerItemLayout);
                text.setText(item.getLabel());
                text.setChecked(item.isSelected());
            }
        };
    }
}
