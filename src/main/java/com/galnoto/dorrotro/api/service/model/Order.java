/*
 * A placed order as the checkout hands it on (payment pages, thank-you page): its codes, who it
 * goes to, its totals and loyalty points, the flags the payment step sets, and for the thank-you
 * page its status, consignment history and items.
 */
package com.galnoto.dorrotro.api.service.model;

import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ConsignmentStatus;
import com.galnoto.dorrotro.myaccount.orderdetail.model.DeliverySlot;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {
    public String code;
    public String orderId;
    public String guid;
    public String status;
    public String trackingId;
    public String created;
    public String email;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String deliveryModeDescription;
    public String paymentModeCode;
    public String paymentUrl;
    public String htmlData;
    public String paymentProvider;
    public String encodedHtml;
    public String errorStatusCode;
    public String memberLinkingStatus;
    public String otpCommunicationChannel;
    public String otpChannel;
    public String voucherValue;
    public String voucherCode;
    public ArrayList<DeliverySlot> gdmsDeliveryMessage;
    public String deliveryCost;
    public String deliveryEstimate;
    public String totalPriceValue;
    public boolean isGuestCustomer;
    public boolean isGuestUser;
    public boolean isCod;
    public boolean isNextDay;
    public boolean isSameDayDelivery;
    public boolean extraDeliveryDaysMessageFlag;
    public boolean hasFreeVoucher;
    public boolean isOTPRequiredForOrder;
    public boolean otpRequired;
    public boolean orderFlag;
    public double totalPrice;
    public double totalTax;
    public double totalAmount;
    public double loyaltyPoints;
    public double loyaltyRedeemedPoints;
    public double totalLoyaltyPoints;
    public double loyaltyValuePerPoint;
    public int itemCount;
    public int totalItems;
    public Address deliveryAddress;
    /** The delivery slots the order's items were booked for. */
    public ArrayList<DeliverySlot> deliverySlots;
    public ConsignmentStatus consignmentStatus;
    /** Every item of the order, and those of it that go out by delivery. */
    public ArrayList<Entry> allItems = new ArrayList<>();
    public ArrayList<Entry> shippedItems = new ArrayList<>();
    public ArrayList<Entry> gdmsProducts;
    public ArrayList<Entry> allProducts;
}
