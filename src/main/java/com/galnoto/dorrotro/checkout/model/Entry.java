/*
 * Models one cart or order line as bound from JSON, covering product, price, status, promotion,
 * gift card, pickup and exchange details, and can also stand for a group of lines whose children
 * sit in entries. For a group, copyDataFromChild builds a fresh Product from the children's first
 * images and the first child's concept. prepareParentData then fills that product's stock message,
 * name and variant with fixed text. prepareParentData needs product to be non-null, which
 * copyDataFromChild ensures. equals and hashCode work on field values rather than identity.
 */
package com.galnoto.dorrotro.checkout.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Concept;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ConsignmentStatus;
import com.galnoto.dorrotro.myaccount.orderdetail.model.DeliveryEstimateTurnAroundTimeData;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Status;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Variant;
import com.galnoto.dorrotro.myaccount.v1.orderhistory.ConsignmentStatusData;
import com.galnoto.dorrotro.utils.ListUtils;

import java.util.ArrayList;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Entry implements Cloneable {

    /**
     * Child lines of a grouped entry; null unless the JSON supplies them, and copyDataFromChild
     * needs it non-null.
     */
    @JsonProperty("entries")
    public ArrayList<Entry> entries = null;
    @JsonProperty("consignmentStatus")
    public ConsignmentStatus consignmentStatus;

    /**
     * Vouchers applied to this line; null when the JSON has none.
     */
    @JsonProperty("appliedVoucherData")
    public ArrayList<AppliedVoucherData> appliedVoucherData = null;

    @JsonProperty("consignmentTotal")
    public String consignmentTotal;
    @JsonProperty("cancelReason")
    public String cancelReason;
    @JsonProperty("entryNumber")
    public int entryNumber;
    @JsonProperty("multiProductPromotion")
    public boolean multiProductPromotion;
    @JsonProperty("orderEntryMessage")
    public String orderEntryMessage;
    @JsonProperty("orderEntryTatMessage")
    public String orderEntryTatMessage;
    @JsonProperty("trackingUrl")
    public String trackingUrl;
    @JsonProperty("isReturnWindowOpen")
    public boolean isReturnWindowOpen;
    @JsonProperty("returnWindowDate")
    public String returnWindowDate;

    @JsonProperty("potentialPromotion")
    public boolean potentialPromotion;

    @JsonProperty("product")
    public Product product;

    /**
     * Starts as an empty string, not null, and prepareParentData uses it as the group's product
     * name.
     */
    @JsonProperty("productPromoDesc")
    public String productPromoDesc = "";
    @JsonProperty("giftCardRetryAttempt")
    public boolean giftCardRetryAttempt;
    @JsonProperty("giftCardIssue")
    public boolean giftCardIssue = false;
    /**
     * Bound to the JSON property "isGiftCard", not to a property named after the field.
     */
    @JsonProperty("isGiftCard")
    public boolean isGiftCardGC;

    @JsonProperty("receiverEmail")
    public String receiverEmail;
    @JsonProperty("receiverName")
    public String receiverName;
    @JsonProperty("receiverPhone")
    public String receiverPhone;

    @JsonProperty("giftCardPk")
    public String giftCardPk;
    @JsonProperty("promotionApplied")
    public boolean promotionApplied = false;

    @JsonProperty("promotionData")
    public PromotionData promotionData;
    @JsonProperty("quantity")
    public int quantity;
    @JsonProperty("returnEligible")
    public boolean returnEligible;
    @JsonProperty("status")
    public Status status;
    @JsonProperty("totalPrice")
    public Price totalPrice;
    @JsonProperty("updateable")
    public boolean updateable;
    @JsonProperty("browseUrl")
    public String browseUrl;
    @JsonProperty("multiProductPromoTitle")
    public String multiProductPromoTitle;
    @JsonProperty("productPromoMsg")
    public String productPromoMsg;
    @JsonProperty("basePrice")
    public Price basePrice;
    @JsonProperty("deliveryEstimateTatData")
    public DeliveryEstimateTurnAroundTimeData deliveryEstimateTatData;
    /**
     * Bound to the singular JSON property "deliveryPointOfService" and parsed as a store whose
     * JSON-ignored position and isSelected keep their defaults.
     */
    @JsonProperty("deliveryPointOfService")
    public CCStoreModel deliveryPointOfServices;

    // item id
    @JsonProperty("entryId")
    public String entryId;

    @JsonProperty("pickupDate")
    public String pickupDate;

    @JsonProperty("estimatedDeliveryDate")
    public String estimatedDeliveryDate;

    @JsonProperty("exchangeEligible")
    public boolean exchangeEligible;
    @JsonProperty("allowExchangeDate")
    public String allowExchangeDate;
    @JsonProperty("isExchangeWindowOpen")
    public boolean isExchangeWindowOpen;
    @JsonProperty("orderEntryPk")
    public String orderEntryPk;
    @JsonProperty("maxExchangeAllowed")
    public String maxExchangeAllowed;
    @JsonProperty("noOfExchangeAttempted")
    public String noOfExchangeAttempted;
    @JsonProperty("exchangeDeliveryEstimateTatData")
    public String exchangeDeliveryEstimateTatData;
    @JsonProperty("sizeGuideCode")
    public String sizeGuideCode;
    @JsonProperty("isBusinessCancelled")
    public boolean isBusinessCancelled;

    @JsonProperty("exchangeEnabled")
    public boolean exchangeEnabled;

    /**
     * These four fields carry no JSON annotation. consignmentStatuss starts as a new
     * ConsignmentStatusData and the two message fields as empty strings, so they are non-null
     * until reassigned, while code starts null.
     */
    public ConsignmentStatusData consignmentStatuss = new ConsignmentStatusData();
    public String orderEntryMessagee = "";
    public String code;
    public String productPromoDescription = "";


    /**
     * Turns this entry into a summary of its children. It replaces product with a new Product
     * whose images list holds the first image of each child that has any, and whose concept code
     * and conceptDelivery come from the first child only. entries, each child's product and the
     * first child's product.concept must be non-null, or a NullPointerException is thrown.
     * Example: child A with images [a1, a2] and child B with none give images [a1] and A's concept
     * code; an empty entries list gives empty images and a concept with no code set.
     */
    public void copyDataFromChild() {

        // Any earlier product, with its name, stock and variants, is discarded here.
        product = new Product();
        product.concept = new Concept();
        product.images = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {

            Entry entry = entries.get(i);
            if (ListUtils.isNotEmpty(entry.product.images)) {
                product.images.add(entry.product.images.get(0));
            }
            // Only the first child sets the group's concept and delivery data; later children
            // contribute images only.
            if (i == 0) {
                product.concept.code = entry.product.concept.code;
                product.conceptDelivery = entry.product.conceptDelivery;
            }
        }

    }

    /**
     * Two entries are equal when every compared field matches, primitives by value and objects
     * through Objects.equals. Child entries, product and prices are therefore compared by their
     * own equals, and nested entries are compared recursively. The fields from exchangeEligible
     * through exchangeEnabled, which include orderEntryPk, sizeGuideCode and isBusinessCancelled,
     * take no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Entry)) return false;
        Entry entry = (Entry) o;
        return entryNumber == entry.entryNumber && multiProductPromotion == entry.multiProductPromotion && isReturnWindowOpen == entry.isReturnWindowOpen && potentialPromotion == entry.potentialPromotion && giftCardRetryAttempt == entry.giftCardRetryAttempt && giftCardIssue == entry.giftCardIssue && isGiftCardGC == entry.isGiftCardGC && promotionApplied == entry.promotionApplied && quantity == entry.quantity && returnEligible == entry.returnEligible && updateable == entry.updateable && Objects.equals(entries, entry.entries) && Objects.equals(consignmentStatus, entry.consignmentStatus) && Objects.equals(consignmentTotal, entry.consignmentTotal) && Objects.equals(cancelReason, entry.cancelReason) && Objects.equals(orderEntryMessage, entry.orderEntryMessage) && Objects.equals(orderEntryTatMessage, entry.orderEntryTatMessage) && Objects.equals(trackingUrl, entry.trackingUrl) && Objects.equals(returnWindowDate, entry.returnWindowDate) && Objects.equals(product, entry.product) && Objects.equals(productPromoDesc, entry.productPromoDesc) && Objects.equals(receiverEmail, entry.receiverEmail) && Objects.equals(receiverName, entry.receiverName) && Objects.equals(receiverPhone, entry.receiverPhone) && Objects.equals(giftCardPk, entry.giftCardPk) && Objects.equals(promotionData, entry.promotionData) && Objects.equals(status, entry.status) && Objects.equals(totalPrice, entry.totalPrice) && Objects.equals(browseUrl, entry.browseUrl) && Objects.equals(multiProductPromoTitle, entry.multiProductPromoTitle) && Objects.equals(productPromoMsg, entry.productPromoMsg) && Objects.equals(basePrice, entry.basePrice) && Objects.equals(deliveryEstimateTatData, entry.deliveryEstimateTatData) && Objects.equals(deliveryPointOfServices, entry.deliveryPointOfServices) && Objects.equals(entryId, entry.entryId) && Objects.equals(pickupDate, entry.pickupDate) && Objects.equals(estimatedDeliveryDate, entry.estimatedDeliveryDate) && Objects.equals(consignmentStatuss, entry.consignmentStatuss) && Objects.equals(orderEntryMessagee, entry.orderEntryMessagee) && Objects.equals(code, entry.code) && Objects.equals(productPromoDescription, entry.productPromoDescription);
    }

    /**
     * Combines field values through Objects.hash, so the hash changes whenever a hashed field,
     * including a child entry, is changed. An entry should not be modified while it is stored as a
     * map key or set member.
     */
    @Override
    public int hashCode() {
        return Objects.hash(entries, appliedVoucherData, consignmentStatus, consignmentTotal, cancelReason, entryNumber, multiProductPromotion, orderEntryMessage, orderEntryTatMessage, trackingUrl, isReturnWindowOpen, returnWindowDate, potentialPromotion, product, productPromoDesc, giftCardRetryAttempt, giftCardIssue, isGiftCardGC, receiverEmail, receiverName, receiverPhone, giftCardPk, promotionApplied, promotionData, quantity, returnEligible, status, totalPrice, updateable, browseUrl, multiProductPromoTitle, productPromoMsg, basePrice, deliveryEstimateTatData, deliveryPointOfServices, entryId, pickupDate, estimatedDeliveryDate, consignmentStatuss, orderEntryMessagee, code, productPromoDescription);
    }

    /**
     * Fills the group's product with fixed display text: a stock message, a name and one variant.
     * product must already be non-null, as it is after copyDataFromChild, or a
     * NullPointerException is thrown; images and concept are left as they are.
     */
    public void prepareParentData() {

        // A new Stock replaces any existing one on each call.
        product.stock = new Stock();
        product.stock.stockMessage = "Multiple quantities";

        // Both branches of the outer condition pick productPromoDesc when it is non-null, so
        // multiProductPromotion does not change the result. A null productPromoDesc gives an empty
        // name, and "Buy 2" gives "Buy 2".
        String name = multiProductPromotion && productPromoDesc!=null? productPromoDesc : productPromoDesc != null ? productPromoDesc :"";
        product.name = name;

        // The variants list is replaced by a single variant, so any earlier per-size data on the
        // product is dropped.
        ArrayList<Variant> variants = new ArrayList<>();
        Variant variant = new Variant();
        variant.size = "Multiple size";
        variant.color = "Multiple colour";
        variants.add(variant);

        product.variants = variants;
    }

    /**
     * Prints child entries through their own toString, so a group shows every nested line; unlike
     * equals, it also includes the exchange fields.
     */
    @Override
    public String toString() {
        return "Entry{" +
                "entries=" + entries +
                ", ConsignmentStatus=" + consignmentStatus +
                ", appliedVoucherData=" + appliedVoucherData +
                ", consignmentTotal=" + consignmentTotal +
                ", entryNumber=" + entryNumber +
                ", multiProductPromotion=" + multiProductPromotion +
                ", orderEntryMessage=" + orderEntryMessage +
                ", orderEntryTatMessage=" + orderEntryTatMessage +
                ", trackingUrl=" + trackingUrl +
                ", isReturnWindowOpen=" + isReturnWindowOpen +
                ", returnWindowDate=" + returnWindowDate +
                ", potentialPromotion=" + potentialPromotion +
                ", product=" + product +
                ", productPromoDesc='" + productPromoDesc + '\'' +
                ", giftCardRetryAttempt='" + giftCardRetryAttempt + '\'' +
                ", giftCardIssue='" + giftCardIssue + '\'' +
                ", isGiftCard='" + isGiftCardGC + '\'' +
                ", receiverEmail='" + receiverEmail + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverPhone='" + receiverPhone + '\'' +
                ", promotionApplied=" + promotionApplied +
                ", quantity=" + quantity +
                ", returnEligible=" + returnEligible +
                ", status=" + status +
                ", totalPrice=" + totalPrice +
                ", updateable=" + updateable +
                ", browseUrl='" + browseUrl + '\'' +
                ", multiProductPromoTitle='" + multiProductPromoTitle + '\'' +
                ", productPromoMsg='" + productPromoMsg + '\'' +
                ", basePrice=" + basePrice +
                ", deliveryEstimateTatData=" + deliveryEstimateTatData +
                ", deliveryPointOfServices=" + deliveryPointOfServices +
                ", entryId=" + entryId +
                ",exchangeEligible=" + exchangeEligible +
                ",allowExchangeDate=" + allowExchangeDate +
                ",isExchangeWindowOpen=" + isExchangeWindowOpen +
                ",orderEntryPk=" + orderEntryPk +
                ",maxExchangeAllowed=" + maxExchangeAllowed +
                ",noOfExchangeAttempted=" + noOfExchangeAttempted +
                ",exchangeDeliveryEstimateTatData=" + exchangeDeliveryEstimateTatData +
                ",sizeGuideCode=" + sizeGuideCode +
                ",isBusinessCancelled=" + isBusinessCancelled +
                ",exchangeEnabled=" + exchangeEnabled +
                '}';
    }
}
