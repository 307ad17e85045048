/*
 * The basket's rows: products, undo rows, promotions, vouchers, loyalty and recommendations, each a
 * HomeItem whose view type is the layout it is shown with. A tap on one of a row's action views
 * goes to the ErrorActionCallback with the row's item; the id of the tapped view says which action.
 * With the USP strip set to "on_bottom" the strip is the last row. A product row shows its
 * product's name, its price, its size and its quantity (its details fold away only under the new
 * checkout bar, until the row is expanded). A voucher row shows its code; the points row's slider,
 * let go, asks for the points it is set to.
 */
package com.galnoto.dorrotro.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.viewmodel.EntryItem;
import com.galnoto.dorrotro.checkout.viewmodel.ShukranItem;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CustomerConfidenceUspStrip;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.RowHolder> {

    /** Views of the rows whose taps are row actions (see CartDetailsFragment.onItemAction). */
    static final int[] ACTION_IDS = {
            R.id.img_product, R.id.btnRemove, R.id.btnMovetoFav, R.id.txt_save, R.id.txt_remove,
            R.id.img_delete_product, R.id.spinner_checkout_quantity, R.id.ll_spinner, R.id.offer_link,
            R.id.move_to_online, R.id.carousel_id, R.id.bt_viewall, R.id.tv_undo,
            R.id.left_container, R.id.right_container, R.id.new_add_to_basket_btn_left,
            R.id.new_add_to_basket_btn_right, R.id.btnAddToFav, R.id.tvPromoUISelect,
            R.id.img_remove, R.id.img_delete_promo, R.id.txt_delete_promo, R.id.btn_apply_voucher,
            R.id.tv_apply_refund, R.id.useLoyaltyCheckBox, R.id.tvApply, R.id.tvLearnMore,
            R.id.btnEnrollNow, R.id.btnLMRLogin, R.id.btn_cancel_top_banner, R.id.tv_see_products,
            R.id.send_CartRec_Impressions
    };

    static final String USP_ON_BOTTOM = "on_bottom";

    private static final HomeItem USP_STRIP_ROW = new CustomerConfidenceUspStrip();

    private final FragmentManager fragmentManager;
    private final ErrorActionCallback actionCallback;
    private final EventHandler eventHandler;
    private final View.OnClickListener clickListener;
    private final List<HomeItem> items = new ArrayList<>();
    private int expandedPosition = RecyclerView.NO_POSITION;
    private String uspStrip;

    public CartAdapter(FragmentManager fragmentManager, List<HomeItem> items, ErrorActionCallback actionCallback,
                       EventHandler eventHandler, View.OnClickListener clickListener) {
        this.fragmentManager = fragmentManager;
        this.actionCallback = actionCallback;
        this.eventHandler = eventHandler;
        this.clickListener = clickListener;
        setItems(items);
    }

    public HomeItem getItem(int position) {
        return items.get(position);
    }

    /** Replaces the rows (the USP strip stays last where it is shown at the bottom). */
    public void setItems(List<HomeItem> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        items.remove(USP_STRIP_ROW);
        if (USP_ON_BOTTOM.equalsIgnoreCase(uspStrip)) items.add(USP_STRIP_ROW);
        notifyDataSetChanged();
    }

    /** Forgets the rows and the expanded product before a new basket is shown. */
    public void resetItems() {
        expandedPosition = RecyclerView.NO_POSITION;
        setItems(new ArrayList<HomeItem>());
    }

    public void clearItems() {
        items.clear();
        expandedPosition = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    public void addItem(HomeItem item) {
        int at = items.size();
        if (at > 0 && items.get(at - 1) == USP_STRIP_ROW) at--;
        insertItem(at, item);
    }

    public void insertItem(int position, HomeItem item) {
        int at = Math.max(0, Math.min(position, items.size()));
        items.add(at, item);
        if (expandedPosition >= at) expandedPosition++;
        notifyItemInserted(at);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) return;
        items.remove(position);
        if (expandedPosition == position) expandedPosition = RecyclerView.NO_POSITION;
        else if (expandedPosition > position) expandedPosition--;
        notifyItemRemoved(position);
    }

    /** Opens the product row at position (its details show), closing the one open before. */
    public void expand(int position) {
        int previous = expandedPosition;
        expandedPosition = position;
        if (previous != RecyclerView.NO_POSITION && previous < items.size()) notifyItemChanged(previous);
        if (position >= 0 && position < items.size()) notifyItemChanged(position);
    }

    /** Where the USP strip goes; "on_bottom" shows it as the last row. */
    public void setUspStrip(String uspStrip) {
        this.uspStrip = uspStrip;
        setItems(new ArrayList<>(items));
    }

    /** The number of product rows. */
    public int getProductCount() {
        int count = 0;
        for (HomeItem item : items) {
            if (item.getViewType() == R.layout.new_cartdetails_products_ab) count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.bind(items.get(position), position == expandedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class RowHolder extends RecyclerView.ViewHolder {
        private HomeItem item;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            for (int id : ACTION_IDS) {
                View action = itemView.findViewById(id);
                if (action != null) {
                    action.setOnClickListener(v -> {
                        if (actionCallback != null && item != null) actionCallback.onItemAction(v, item);
                    });
                }
            }
            View checkout = itemView.findViewById(R.id.btnProceedToCheckout);
            if (checkout != null && clickListener != null) checkout.setOnClickListener(clickListener);
            View startShopping = itemView.findViewById(R.id.btn_start_shopping);
            if (startShopping != null && eventHandler != null) {
                startShopping.setOnClickListener(v -> eventHandler.onViewClick(R.id.btn_start_shopping, item));
            }
        }

        void bind(HomeItem item, boolean expanded) {
            this.item = item;
            View details = itemView.findViewById(R.id.productDetailsLayout);
            if (details != null) details.setVisibility(expanded || !AppConfig.newCheckoutBarEnabled ? View.VISIBLE : View.GONE);
            if (item instanceof EntryItem && ((EntryItem<?>) item).value instanceof Entry) {
                Entry entry = (Entry) ((EntryItem<?>) item).value;
                setText(R.id.cart_product_name, entry.product != null ? entry.product.name : "");
                setText(R.id.cart_product_price, entry.totalPrice != null ? AppConfig.formatAmount(String.valueOf(entry.totalPrice.value)) : "");
                setText(R.id.cart_product_size, entry.code);
                setText(R.id.spinner_checkout_quantity, String.valueOf(entry.quantity));
            }
            if (item instanceof VoucherRequest) setText(R.id.text_total, ((VoucherRequest) item).value);
            if (item instanceof ShukranItem) bindPoints((ShukranItem) item);
        }

        private void bindPoints(ShukranItem points) {
            SeekBar bar = itemView.findViewById(R.id.shukranSeekBar);
            ShukranViewHolder.bindSlider(bar, points.available, points.amount, amount -> {
                points.amount = amount;
                if (actionCallback != null) actionCallback.onItemAction(bar, points);
            });
        }

        private void setText(int id, String text) {
            TextView view = itemView.findViewById(id);
            if (view != null) view.setText(text);
        }
    }
}
