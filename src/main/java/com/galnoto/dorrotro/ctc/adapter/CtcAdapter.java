package com.galnoto.dorrotro.ctc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.api.service.model.ProductSize;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.ctc.listeners.CtcListener;
import com.galnoto.dorrotro.ctc.model.CtcAnalytics;
import com.galnoto.dorrotro.ctc.model.CtcItem;
import com.galnoto.dorrotro.ctc.model.CtcMessage;
import com.galnoto.dorrotro.ctc.model.CtcNotification;
import com.galnoto.dorrotro.ctc.model.CtcProductDetails;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.home.model.HomeRecommendationItem;
import com.galnoto.dorrotro.imageloder.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of complete the collection: the products (image, name, price, sizes, favourite, add to
 * basket), the basket's messages, the actions under them and the recommendation rails. Each click
 * goes to the listener with the row.
 */
public class CtcAdapter extends RecyclerView.Adapter<CtcAdapter.Holder> {

    private final List<HomeItem> items = new ArrayList<>();
    private final CtcListener listener;

    public CtcAdapter(FragmentManager fragmentManager, List<? extends HomeItem> items, CtcListener listener) {
        this.listener = listener;
        if (items != null) this.items.addAll(items);
    }

    public void setItems(List<? extends HomeItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void insertItem(int position, HomeItem item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void appendItem(HomeItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public HomeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HomeItem item = items.get(position);
        View row = holder.itemView;
        if (item instanceof CtcItem) {
            bindProduct(row, (CtcItem) item);
        } else if (item instanceof CtcMessage) {
            text(row, R.id.text_ctc_message, ((CtcMessage) item).text);
        } else if (item instanceof CtcNotification) {
            text(row, R.id.text_ctc_message, ((CtcNotification) item).text);
        } else if (item instanceof CtcAnalytics) {
            text(row, R.id.text_ctc_added, row.getContext().getString(R.string.ctc_item_added, ((CtcAnalytics) item).productName));
        } else if (item instanceof HomeRecommendationItem) {
            StringBuilder names = new StringBuilder();
            for (Product2 product : ((HomeRecommendationItem) item).products) names.append(product.name).append('\n');
            text(row, R.id.new_add_to_basket_btn_left, names.toString().trim());
        }
        for (int id : new int[]{R.id.image, R.id.title, R.id.fav_icon, R.id.basketButton, R.id.addAllToBasket,
                R.id.checkoutNowBtn, R.id.continueShoppingBtn, R.id.left_container}) {
            View view = row.findViewById(id);
            if (view != null) view.setOnClickListener(clicked -> listener.onItemAction(clicked, item));
        }
    }

    private void bindProduct(View row, CtcItem item) {
        CtcProductDetails details = item.productDetails;
        text(row, R.id.title, details.product.details.getName());
        text(row, R.id.text_ctc_price, AppConfig.formatAmount(String.valueOf(details.product.details.getPrice())));
        row.findViewById(R.id.fav_icon).setSelected(details.product.favourite);
        if (!details.product.details.getImages().isEmpty()) {
            ImageLoader.loadImage(row.getContext(), ApiConfig.baseUrl + details.product.details.getImages().get(0), row.findViewById(R.id.image));
        }
        RadioGroup sizes = row.findViewById(R.id.ctc_sizes);
        sizes.removeAllViews();
        List<ProductSize> variants = details.product.details.getVariants();
        for (int i = 0; i < variants.size(); i++) {
            RadioButton size = new RadioButton(row.getContext());
            size.setId(R.id.np_size_card_sizeentry_rbtn);
            size.setTag(i);
            size.setText(variants.get(i).name);
            size.setEnabled(!"0".equals(variants.get(i).stock));
            size.setChecked(variants.get(i).code.equals(details.selectedVariant));
            size.setOnClickListener(clicked -> listener.onItemAction(clicked, item));
            sizes.addView(size);
        }
    }

    private static void text(View row, int id, String text) {
        TextView view = row.findViewById(id);
        if (view != null) view.setText(text);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
