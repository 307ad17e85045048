/*
 * Shipment model: a consignment with its code, status strings, tracking data and a list of
 * ConsignmentEntry. Each entry links an order Entry to the quantity in the consignment and the
 * quantity shipped. Unlike most sibling models it has neither ignoreUnknown nor NON_NULL, so
 * unknown keys follow the mapper's own setting.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galnoto.dorrotro.checkout.model.Entry;

import java.util.ArrayList;

public class Consignment {
    @JsonProperty("code")
    public String code;
    @JsonProperty("status")
    public String status;
    @JsonProperty("progressStatus")
    public String progressStatus;
    @JsonProperty("statusDisplay")
    public String statusDisplay;
    @JsonProperty("trackingID")
    public String trackingID;
    @JsonProperty("trackingURL")
    public String trackingURL;
    @JsonProperty("entries")
    public ArrayList<ConsignmentEntry> entries;

    /**
     * Text dump of every field; entries are printed through each ConsignmentEntry's toString.
     */
    @Override
    public String toString() {
        return "Consignment{" +
                "code='" + code + "'" +
                "status='" + status + "'" +
                "progressStatus='" + progressStatus + "'" +
                ", statusDisplay='" + statusDisplay + '\'' +
                ", trackingID='" + trackingID + '\'' +
                ", trackingURL='" + trackingURL + '\'' +
                ", entries=" + entries +
                '}';
    }


    public static class ConsignmentEntry {

        public ConsignmentEntry(){}

        @JsonProperty("orderEntry")
        public Entry orderEntry;
        @JsonProperty("quantity")
        public int quantity;
        @JsonProperty("shippedQuantity")
        public int shippedQuantity;

        /**
         * Prints only the two quantities; orderEntry is left out.
         */
        @Override
        public String toString() {
            return "OrderEntry{" +
                    "quantity=" + quantity +
                    ", shippedQuantity=" + shippedQuantity +
                    '}';
        }

        /**
         * Copy constructor; the copy shares the same Entry object as other.
         */
        public ConsignmentEntry(ConsignmentEntry other) {
            this.orderEntry = other.orderEntry;
            this.quantity = other.quantity;
            this.shippedQuantity = other.shippedQuantity;
        }
    }

}
