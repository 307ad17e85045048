/*
 * A product row on the order-detail screen. It extends OrderReviewItem with return and cancel
 * eligibility, reason codes and values taken from the order Entry. The constructor copies price,
 * entry number, concept, product code, status code and availability, each behind a null check, so
 * a partial entry leaves the defaults in place. The selection, reason and note fields are never
 * set here; callers change them. BundleUiModel builds these as children and then overwrites some
 * fields.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.BankDetails;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.orderreview.model.OrderReviewItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes;
import com.galnoto.dorrotro.utils.ConceptMapper;

import java.util.List;

public class OrderDetailItem extends OrderReviewItem {

    public boolean isEditable = false;
    public boolean isSelected = false;
    public boolean isReturnViewClick = false;
    public boolean isFromBundle = false;
    public boolean isItemFromBundle = false;
    public String selectedReason;
    public String selectedCode;
    public String reasonNote;
    public String conceptCode;
    public String productCode;
    public String productStatus;
    public boolean isProductUnAvailable;
    public String conceptName;
    public int conceptImage;
    public float actualPrice;
    public int entryNumber;
    public String status;
    public List<ReasonCodes.ReasonCode> reasonCodes;
    public boolean isReturnEligible;
    public boolean isCancelAvailable;
    public Entry entry;
    public BankDetails bankDetailsFromOrderResponseModel;

    public OrderDetailItem(Entry e, boolean isReturnEligible, boolean isCancelAvailable,
                           List<ReasonCodes.ReasonCode> reasonCodes, boolean isConceptImageMandate,boolean isInstoreProduct) {
        // The entry is passed to the parent before the null check below, so it receives e even
        // when e is null.
        super(e,isInstoreProduct);
        this.isReturnEligible = isReturnEligible;
        this.isCancelAvailable = isCancelAvailable;
        this.reasonCodes = reasonCodes;
        this.entry = e;
        if (e != null) {
            if (e.totalPrice != null) {
                // Float copy of the entry's total price value; stays 0 when totalPrice is null.
                this.actualPrice = e.totalPrice.value;
            }
            this.entryNumber = e.entryNumber;
            if (e.product != null && e.product.concept != null) {
                this.conceptName = e.product.concept.name;

                this.conceptCode = e.product.concept.code;
                // The image is looked up only when a concept code exists and the image is not
                // mandated. For example, mandate true gives conceptImage 0. A null concept leaves
                // name, code and image unset.
                if (conceptCode != null && !isConceptImageMandate) {
                    this.conceptImage = ConceptMapper.instance.getConceptImage(conceptCode);
                } else {
                    this.conceptImage = 0;
                }
            }
            if (e.product != null) {
                if (e.product.code != null) {
                    this.productCode = e.product.code;
                }
                // Nested inside the product check, so an entry with a null product never gets
                // productStatus even if its status code is present.
                if (e.status != null) {
                    if (e.status.code != null) {
                        this.productStatus = e.status.code;
                    }
                }
                // Copied only when a product exists; a null product leaves it false.
                this.isProductUnAvailable = e.product.isProductUnAvailable;
            }

        }
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_details_product;
    }

}
