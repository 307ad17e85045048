/*
 * Order-detail row for a bundle. The bundle's own entry goes through the OrderDetailItem
 * constructor. setItem then builds one child OrderDetailItem per bundled entry and collects each
 * entry's first image. Children copy isEditable when setItem runs, so that flag must be set before
 * the call.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes;

import java.util.ArrayList;
import java.util.List;

public class BundleUiModel extends OrderDetailItem {

    boolean isInstoreProduct = false;
    public boolean isProductVisible = false;
    public ArrayList<OrderDetailItem> item;
    public String promotion;

    public BundleUiModel(Entry entry, boolean isReturnEnabled, boolean isCancelAvailable, List<ReasonCodes.ReasonCode> reasonCodes, boolean isConceptImageMandate,boolean isInstoreProduct) {
        super(entry, isReturnEnabled, isCancelAvailable, reasonCodes, isConceptImageMandate,isInstoreProduct);
        // Kept so setItem can pass the same in-store flag to every child item it creates.
        this.isInstoreProduct = isInstoreProduct;
    }

    /**
     * Replaces any earlier children and images. Each entry must have a product with at least one
     * image, otherwise images.get(0) throws. Return eligibility follows
     * AppConfig.isReturnItemEnabled, cancel is always false and the concept image is never
     * mandated.
     */
    public void setItem(ArrayList<Entry> entries, List<ReasonCodes.ReasonCode> reasonCodes) {
        this.item = new ArrayList<>(entries.size());
        productImageUrl = new ArrayList<>(entries.size());
        for (Entry e : entries) {
            OrderDetailItem orderDetailItem;
            if (AppConfig.isReturnItemEnabled) {
                orderDetailItem = new OrderDetailItem(e, true, false, reasonCodes, false,isInstoreProduct);
            } else {
                orderDetailItem = new OrderDetailItem(e, false, false, reasonCodes, false,isInstoreProduct);
            }
            // The child constructor may have set a concept image through ConceptMapper; it is
            // reset here along with status.
            orderDetailItem.conceptImage = 0;
            orderDetailItem.status = null;
            orderDetailItem.isEditable = isEditable;
            // Each child's entry is overwritten with the bundle's own entry, not the bundled entry
            // it was built from.
            orderDetailItem.entry = this.entry;

            productImageUrl.add(e.product.images.get(0));
            this.item.add(orderDetailItem);
        }
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_detail_bundle;
    }


}
