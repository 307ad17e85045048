package com.galnoto.dorrotro.checkout.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.checkout.contract.ThankyouPresenter;
import com.galnoto.dorrotro.checkout.contract.ThankyouView;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.model.Product;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ConsignmentHistoryData;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ConsignmentStatus;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fetches the placed order from the backend (GeocodeApi.fetchOrder) for the thank-you page. The
 * backend's status codes become the page's: a new order is "Placed"; an in-store order is delivered
 * once the store has taken its tags off, "Detagging Completed". While the page polls, a status that
 * changed is handed on as onOrderUpdated.
 */
public class ThankyouPresenterImpl implements ThankyouPresenter {

    private static final Map<String, String> STATUS = Map.of("CREATED", "Placed", "SHIPPED", "Shipped",
            "DELIVERED", "Detagging Completed", "CANCELLED", "Cancelled");

    private final ThankyouView view;
    private String lastStatus;

    public ThankyouPresenterImpl(ThankyouView view) {
        this.view = view;
    }

    /** Shows the order as the backend has it, or as it was handed on where the backend can't be reached. */
    @Override
    public void loadOrder(final Order order) {
        if (order == null) {
            return;
        }
        GeocodeApi.fetchOrder(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                Order loaded = ok(apiResponse) ? toOrder(apiResponse.body) : order;
                lastStatus = loaded.status;
                view.onOrderDataReceived(loaded);
            }
        }, order.orderId);
    }

    @Override
    public void pollOrderStatus(String orderId, String trackingId) {
        GeocodeApi.fetchOrder(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                if (!ok(apiResponse)) {
                    return;
                }
                Order order = toOrder(apiResponse.body);
                if (order.status != null && !order.status.equals(lastStatus)) {
                    lastStatus = order.status;
                    view.onOrderUpdated(order);
                }
            }
        }, orderId);
    }

    private static boolean ok(ApiResponse response) {
        return response.statusCode >= 200 && response.statusCode < 300 && response.body != null;
    }

    static Order toOrder(JsonNode body) {
        Order order = new Order();
        order.orderId = order.code = body.path("code").asText();
        String status = body.path("status").asText();
        order.status = STATUS.getOrDefault(status, status);
        order.totalAmount = order.totalPrice = body.path("total").asDouble();
        for (JsonNode item : body.path("entries")) {
            Entry entry = new Entry();
            entry.product = new Product();
            entry.product.name = item.path("name").asText();
            entry.quantity = item.path("quantity").asInt(1);
            entry.totalPrice = JsonParser.parse(item.path("totalPrice"), Price.class);
            order.allItems.add(entry);
            order.itemCount += entry.quantity;
        }
        order.shippedItems.addAll(order.allItems);
        order.deliveryAddress = JsonParser.parse(body.path("deliveryAddress"), Address.class);
        ConsignmentHistoryData step = new ConsignmentHistoryData();
        step.status = order.status;
        order.consignmentStatus = new ConsignmentStatus();
        order.consignmentStatus.consignmentCode = order.orderId;
        order.consignmentStatus.consignmentHistoryData = new ArrayList<>();
        order.consignmentStatus.consignmentHistoryData.add(step);
        return order;
    }
}
