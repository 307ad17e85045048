package com.galnoto.dorrotro.myaccount.v1.orderhistory;

/** The consignment status an order entry keeps for the order history; the entry only creates it. */
public class ConsignmentStatusData {
}
