/*
 * The rows of an order (order detail, cancel, return and exchange screens, the thank-you page),
 * each a HomeItem whose view type is the layout it is shown with. A tap on one of a row's action
 * views goes to the ErrorActionCallback with the row's item; the id of the tapped view says which.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.bx2.product.view.custom.ExchnageSizeGuideView;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.model.KeyValue;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Consignment;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ConsignmentHistoryData;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.BundleUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CancelReasonUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ChargesViewUIModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ConsignmentTitleUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ConsignmentUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.GDMSChargesModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.LoyaltyUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailAddress;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailCodRefund;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailInfo;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailPayment;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailReturns;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailSummary;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ReturnUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.RewardShukranUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.SelectAllUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ShippingUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.SuccessMessageUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.TotalUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.VoucherUiModel;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.LoyaltyPointsItem;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.MyAccountView;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderAddressItem;
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderItemsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.RowHolder> {

    /** Views of the rows whose taps are row actions. */
    static final int[] ACTION_IDS = {
            R.id.cb_select_item, R.id.cb_select_all, R.id.btn_cancel_order, R.id.btn_return_order,
            R.id.btn_exchange_order, R.id.btn_confirm_cancel, R.id.btn_confirm_return, R.id.btn_track_order,
            R.id.rb_refund_credit, R.id.rb_refund_bank
    };

    private final List<HomeItem> items = new ArrayList<>();
    private final ErrorActionCallback actionCallback;

    public OrderDetailAdapter(List<HomeItem> items, ErrorActionCallback actionCallback) {
        if (items != null) this.items.addAll(items);
        this.actionCallback = actionCallback;
    }

    public List<HomeItem> getItems() {
        return items;
    }

    public void addItem(HomeItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void setItems(List<HomeItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static String price(Price price) {
        return price == null ? "" : AppConfig.formatPrice(String.valueOf(price.value));
    }

    static String entryLine(Context context, Entry entry) {
        String name = entry.product != null ? entry.product.name : "";
        return context.getString(R.string.order_detail_entry, name, entry.quantity, price(entry.totalPrice));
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
        }

        private void text(int id, CharSequence value) {
            TextView view = itemView.findViewById(id);
            if (view == null) return;
            view.setText(value);
            view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        }

        private void show(int id, boolean visible) {
            View view = itemView.findViewById(id);
            if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private void lines(int id, List<String> values) {
            LinearLayout list = itemView.findViewById(id);
            list.removeAllViews();
            for (String value : values) {
                TextView line = new TextView(itemView.getContext());
                line.setText(value);
                list.addView(line);
            }
        }

        void bind(HomeItem item) {
            this.item = item;
            Context context = itemView.getContext();
            if (item instanceof OrderDetailInfo) {
                OrderDetailInfo info = (OrderDetailInfo) item;
                text(R.id.tv_order_id, context.getString(R.string.order_detail_number, info.id));
                text(R.id.tv_order_date, info.placedDate);
                text(R.id.tv_order_status, info.status);
                text(R.id.tv_order_total, info.totalAmount);
            } else if (item instanceof BundleUiModel) {
                BundleUiModel bundle = (BundleUiModel) item;
                text(R.id.tv_bundle_promotion, bundle.promotion);
                List<String> values = new ArrayList<>();
                if (bundle.item != null) {
                    for (OrderDetailItem child : bundle.item) values.add(child.entry.product != null ? child.entry.product.name : "");
                }
                lines(R.id.ll_bundle_items, values);
            } else if (item instanceof OrderDetailItem) {
                bindProduct((OrderDetailItem) item);
            } else if (item instanceof ConsignmentTitleUiModel) {
                text(R.id.tv_consignment_title, context.getResources().getQuantityString(R.plurals.order_detail_shipments,
                        ((ConsignmentTitleUiModel) item).consignmentSize, ((ConsignmentTitleUiModel) item).consignmentSize));
            } else if (item instanceof ConsignmentUiModel) {
                ConsignmentUiModel consignment = (ConsignmentUiModel) item;
                text(R.id.tv_consignment_status, consignment.statusDisplay);
                ConsignmentOrderStatusBar bar = itemView.findViewById(R.id.consignment_status_bar);
                bar.setUpOrderStatusProgressBar(consignment.progressStatus != null ? consignment.progressStatus : "", consignment.isCncOrder);
                text(R.id.tv_tracking_id, consignment.trackingID == null ? null : context.getString(R.string.order_detail_tracking, consignment.trackingID));
                show(R.id.btn_track_order, !TextUtils.isEmpty(consignment.trackingURL));
                List<String> values = new ArrayList<>();
                for (Consignment.ConsignmentEntry entry : consignment.entries) {
                    if (entry.orderEntry != null) values.add(entryLine(context, entry.orderEntry));
                }
                lines(R.id.ll_consignment_entries, values);
            } else if (item instanceof OrderDetailAddress) {
                OrderDetailAddress address = (OrderDetailAddress) item;
                text(R.id.tv_address_name, address.userName);
                text(R.id.tv_address_type, address.type);
                text(R.id.tv_address, address.address);
                text(R.id.tv_address_mobile, address.mobile);
            } else if (item instanceof OrderDetailPayment) {
                OrderDetailPayment payment = (OrderDetailPayment) item;
                text(R.id.tv_payment_name, payment.name);
                text(R.id.tv_payment_card, payment.cardNumber);
                text(R.id.tv_payment_mode, payment.mode);
            } else if (item instanceof ChargesViewUIModel) {
                List<String> values = new ArrayList<>();
                for (HomeItem charge : ((ChargesViewUIModel) item).list) {
                    if (charge instanceof VoucherUiModel) {
                        values.add(((VoucherUiModel) charge).name + ": " + ((VoucherUiModel) charge).value);
                    }
                }
                lines(R.id.ll_charges, values);
            } else if (item instanceof GDMSChargesModel) {
                GDMSChargesModel gdms = (GDMSChargesModel) item;
                text(R.id.tv_gdms_text, gdms.text);
                text(R.id.tv_gdms_subtext, gdms.subtext);
                text(R.id.tv_gdms_total, gdms.total);
            } else if (item instanceof ShippingUiModel) {
                text(R.id.tv_shipping_header, ((ShippingUiModel) item).header);
                text(R.id.tv_shipping_value, ((ShippingUiModel) item).value);
            } else if (item instanceof VoucherUiModel) {
                // sub-total, rewards, payment cost and voucher rows: a name (or the row's title) and a value
                text(R.id.text_total, ((VoucherUiModel) item).name);
                text(R.id.text_total_val, ((VoucherUiModel) item).value);
            } else if (item instanceof TotalUiModel) {
                bindTotal((TotalUiModel) item);
            } else if (item instanceof LoyaltyUiModel) {
                text(R.id.tv_loyalty_card, ((LoyaltyUiModel) item).cardNumber);
                text(R.id.tv_loyalty_redeemed, ((LoyaltyUiModel) item).redeemedPoints);
            } else if (item instanceof RewardShukranUiModel) {
                text(R.id.tv_points_text, ((RewardShukranUiModel) item).pointsText);
                text(R.id.tv_account_text, ((RewardShukranUiModel) item).accountText);
            } else if (item instanceof OrderDetailCodRefund) {
                ((RadioButton) itemView.findViewById(R.id.rb_refund_credit)).setChecked(((OrderDetailCodRefund) item).selectedCreditOption == 0);
                ((RadioButton) itemView.findViewById(R.id.rb_refund_bank)).setChecked(((OrderDetailCodRefund) item).selectedCreditOption == 1);
            } else if (item instanceof OrderDetailReturns) {
                show(R.id.btn_cancel_order, ((OrderDetailReturns) item).isCancel);
                show(R.id.btn_return_order, ((OrderDetailReturns) item).isReturn);
                show(R.id.btn_exchange_order, ((OrderDetailReturns) item).isReturn && AppConfig.isExchangeEnabled);
            } else if (item instanceof OrderDetailSummary) {
                text(R.id.tv_order_summary, context.getString(((OrderDetailSummary) item).isCancel
                        ? R.string.order_detail_summary_cancel : R.string.order_detail_summary_return));
            } else if (item instanceof ReturnUiModel) {
                show(R.id.tv_return_cod_note, ((ReturnUiModel) item).getCOD());
            } else if (item instanceof SelectAllUiModel) {
                ((CheckBox) itemView.findViewById(R.id.cb_select_all)).setChecked(((SelectAllUiModel) item).isSelectAllChecked);
            } else if (item instanceof ExchangeFragments.SizeRow) {
                ((ExchangeFragments.SizeRow) item).bind((ExchnageSizeGuideView) itemView);
            } else if (item instanceof CancelReasonUiModel) {
                bindReasons((CancelReasonUiModel) item);
            } else if (item instanceof SuccessMessageUiModel) {
                SuccessMessageUiModel success = (SuccessMessageUiModel) item;
                text(R.id.tv_success_title, context.getString(Boolean.TRUE.equals(success.isReturn)
                        ? R.string.order_detail_return_success : R.string.order_detail_cancel_success, success.response.orderNumber));
                text(R.id.tv_success_amount, success.totalAmount);
                text(R.id.tv_success_refund_mode, success.refundMode);
                List<String> values = new ArrayList<>();
                if (success.entryList != null) {
                    for (Entry entry : success.entryList) values.add(entryLine(context, entry));
                }
                lines(R.id.ll_success_entries, values);
            } else if (item instanceof OrderItemsItem) {
                OrderItemsItem order = (OrderItemsItem) item;
                text(R.id.tv_order_items_title, context.getString(R.string.order_detail_number, order.orderId));
                List<String> values = new ArrayList<>();
                for (Entry entry : order.items) values.add(entryLine(context, entry));
                lines(R.id.ll_order_items, values);
            } else if (item instanceof OrderAddressItem) {
                Address address = ((OrderAddressItem) item).address;
                text(R.id.tv_address, address == null ? null : address.formattedAddress);
            } else if (item instanceof LoyaltyPointsItem) {
                LoyaltyPointsItem points = (LoyaltyPointsItem) item;
                text(R.id.tv_loyalty_points, context.getString(points.isRedeemed ? R.string.order_detail_points_redeemed
                        : R.string.order_detail_points_earned, String.format(Locale.US, "%.0f", points.points)));
            } else if (item instanceof MyAccountView) {
                MyAccountView head = (MyAccountView) item;
                text(R.id.tv_order_id, context.getString(R.string.order_detail_number, head.orderId));
                text(R.id.tv_customer_name, head.customerName);
                text(R.id.tv_order_status, head.status);
                text(R.id.tv_item_count, context.getResources().getQuantityString(R.plurals.order_detail_items, head.itemCount, head.itemCount));
                ConsignmentOrderStatusBar bar = itemView.findViewById(R.id.consignment_status_bar);
                List<ConsignmentHistoryData> history = head.consignmentStatus != null ? head.consignmentStatus.consignmentHistoryData : null;
                bar.setUpOrderStatusProgressBar(history != null && !history.isEmpty()
                        ? history.get(history.size() - 1).status : String.valueOf(head.status), false);
            }
        }

        private void bindProduct(OrderDetailItem product) {
            Context context = itemView.getContext();
            Entry entry = product.entry;
            text(R.id.tv_product_name, entry != null && entry.product != null ? entry.product.name : "");
            text(R.id.tv_product_qty, entry == null ? "" : context.getString(R.string.order_detail_quantity, entry.quantity));
            text(R.id.tv_product_price, entry == null ? "" : price(entry.totalPrice));
            text(R.id.tv_product_status, product.productStatus);
            text(R.id.tv_concept_name, product.conceptName);
            ImageView concept = itemView.findViewById(R.id.img_concept);
            concept.setVisibility(product.conceptImage != 0 ? View.VISIBLE : View.GONE);
            if (product.conceptImage != 0) concept.setImageResource(product.conceptImage);
            text(R.id.tv_reason, product.selectedReason);
            CheckBox select = itemView.findViewById(R.id.cb_select_item);
            select.setVisibility(product.isEditable ? View.VISIBLE : View.GONE);
            select.setChecked(product.isSelected);
            select.setEnabled(!product.isProductUnAvailable);
        }

        private void bindTotal(TotalUiModel total) {
            Context context = itemView.getContext();
            text(R.id.tv_total_value, total.value);
            text(R.id.tv_refund_total, total.totalRefundAmount == null ? null
                    : context.getString(R.string.order_detail_refund_total, total.totalRefundAmount));
            text(R.id.tv_refund_card, total.pgRefundAmount == null ? null
                    : context.getString(R.string.order_detail_refund_card, total.refundMode == null ? "" : total.refundMode, total.pgRefundAmount));
            text(R.id.tv_refund_loyalty, total.totalLoyaltyReversalAmount == null ? null
                    : context.getString(R.string.order_detail_refund_loyalty, total.totalLoyaltyReversalAmount));
            text(R.id.tv_refund_credit, total.creditAmount == null ? null
                    : context.getString(R.string.order_detail_refund_credit, total.creditAmount));
            List<String> values = new ArrayList<>();
            for (KeyValue<Price> voucher : total.voucherDetailList) values.add(voucher.key + ": " + price(voucher.value));
            lines(R.id.ll_refund_vouchers, values);
        }

        private void bindReasons(CancelReasonUiModel reasons) {
            Context context = itemView.getContext();
            List<String> labels = new ArrayList<>();
            labels.add(context.getString(R.string.order_detail_pick_reason));
            List<ReasonCodes.ReasonCode> codes = reasons.cancelReasonModel != null && reasons.cancelReasonModel.reasonCodes != null
                    ? reasons.cancelReasonModel.reasonCodes : new ArrayList<ReasonCodes.ReasonCode>();
            for (ReasonCodes.ReasonCode code : codes) labels.add(code.value);
            Spinner spinner = itemView.findViewById(R.id.sp_reason);
            spinner.setOnItemSelectedListener(null);
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels));
            spinner.setSelection(reasons.selectedReasonCode == null ? 0 : codes.indexOf(reasons.selectedReasonCode) + 1);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    reasons.selectedReasonCode = position == 0 ? null : codes.get(position - 1);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    reasons.selectedReasonCode = null;
                }
            });
        }
    }
}
