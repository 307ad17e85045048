package com.galnoto.dorrotro.api.service.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.myaccount.orderdetail.model.DeliverySlot;

import java.util.ArrayList;

/**
 * Reads the order that the backend placed for a paid checkout (its "order", with the cart it was
 * placed from under "cart") into the Order the thank-you page shows.
 */
public class OrderParser {

    public Order parseOrder(JsonNode jsonData, boolean fromInstore) {
        JsonNode placed = jsonData.path("order");
        Order order = new Order();
        order.code = placed.path("code").asText();
        order.orderId = order.code;
        order.status = "Placed";
        order.created = placed.path("created").asText(null);
        order.totalPrice = placed.path("total").asDouble();
        order.totalAmount = order.totalPrice;
        order.totalPriceValue = placed.path("total").asText();
        for (JsonNode entry : placed.path("entries")) {
            order.totalItems += entry.path("quantity").asInt();
        }
        order.itemCount = order.totalItems;
        order.email = jsonData.path("cart").path("user").asText(null);
        if (!fromInstore) {
            order.totalTax = jsonData.path("cart").path("totalTax").asDouble();
        }
        return order;
    }

    public Order parsePaymentResponse(JsonNode jsonData, ArrayList<DeliverySlot> deliverySlots) {
        Order order = parseOrder(jsonData, false);
        order.deliverySlots = deliverySlots;
        return order;
    }
}
