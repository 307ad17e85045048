/*
 * Builds one consignment row from a Consignment plus the whole order response. The consignment's
 * entries are copied into new ConsignmentEntry objects. Status comes from the consignment when it
 * has its own display status, and from the order otherwise. A consignment with no entries is still
 * turned into a row with an empty list. Unless AppConfig.isProductCheckSkipped is set, that case
 * is also reported to crash logging.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import android.text.TextUtils;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Consignment;
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse;
import com.galnoto.dorrotro.utils.ListUtils;

import java.util.ArrayList;

public class ConsignmentUiModel implements HomeItem {
    public boolean isCncOrder;
    public String trackingID;
    public String trackingURL;
    public String progressStatus;
    public String status;
    public String statusDisplay;
    public int pos = 0;

    /**
     * Starts empty and is only appended to, so a row with no entries keeps an empty list rather
     * than null.
     */
    public ArrayList<Consignment.ConsignmentEntry> entries = new ArrayList<>();

    public ConsignmentUiModel(Consignment consignment, int pos, boolean isCncOrder, OrderDetailResponse orderDetailResponse) {
        if (ListUtils.isNotEmpty(consignment.entries)) {
            // Each entry goes through ConsignmentEntry's copy constructor, so this row's list is
            // separate from the response's list.
            for (int i = 0; i < consignment.entries.size(); i++) {
                entries.add(new Consignment.ConsignmentEntry(consignment.entries.get(i)));
            }
        } else {
            if (!AppConfig.isProductCheckSkipped){
                // Logs the consignment code and tracking id first, so the non-fatal exception
                // recorded next has that context.
                AppController.getInstance().crashlytics.log(consignment.code+"code "+consignment.trackingID);
                AppController.getInstance().crashlytics.logException(new IllegalStateException("consignment UI has no product"));
            }
        }

        // Example: a consignment with an empty statusDisplay takes progressStatus, status and
        // statusDisplay from the order response. In that branch trackingID and trackingURL stay
        // null, because tracking is only copied when the consignment has its own display status.
        if (consignment != null && !TextUtils.isEmpty(consignment.statusDisplay)) {
            this.progressStatus = consignment.progressStatus;
            this.status = consignment.status;
            this.statusDisplay = consignment.statusDisplay;
            this.trackingID = consignment.trackingID;
            this.trackingURL = consignment.trackingURL;
        } else {
            this.progressStatus = orderDetailResponse.progressStatus;
            this.status = orderDetailResponse.status;
            this.statusDisplay = orderDetailResponse.statusDisplay;
        }

        this.pos = pos;
        this.isCncOrder = isCncOrder;
    }

    @Override
    public int getViewType() {
        return R.layout.order_detail_consignment_row;
    }
}
